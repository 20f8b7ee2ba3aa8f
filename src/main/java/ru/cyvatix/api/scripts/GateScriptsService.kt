package ru.cyvatix.api.scripts

import io.reactivex.Single

import retrofit2.http.GET

import ru.cyvatix.api.scripts.model.GateScripts

/**
 * Scripts injected into gates' booking pages; the client is built in NetworkModule.
 */
interface GateScriptsService {

    /**
     * Every gate's scripts come in one list; match them by gateKey.
     */
    @GET("gate_scripts")
    fun getGatesScripts(): Single<List<GateScripts>>
}
