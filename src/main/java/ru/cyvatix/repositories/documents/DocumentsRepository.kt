/*
 * Wraps the personal-info database model in two styles: blocking "Sync" methods that return or
 * throw at once, and RxJava Single or Completable methods that run the database work only when
 * subscribed. In the reactive lookups, a missing row becomes a NoSuchElementException error and a
 * DatabaseException is passed to the subscriber. The blocking per-user lookup instead falls back
 * to an empty list. Every method works through one model reference taken from the injected
 * manager.
 */
package ru.cyvatix.repositories.documents

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.model.PersonalInfoDatabaseModel
import ru.cyvatix.db.objects.PersonalInfo

/**
 * Scoped so the injector hands out one shared instance.
 */
@Singleton
class DocumentsRepository @Inject constructor(cyvatixDbManager: CyvatixDbManager) {

    /**
     * Read once at construction, so later changes to the manager's model field are not seen here.
     */
    private val personalInfoDatabaseModel = cyvatixDbManager.personalInfoDatabaseModel

    fun observe(): Single<MutableList<PersonalInfo>> {
        return Single
                .fromCallable { personalInfoDatabaseModel.all }
                .doOnSuccess { info -> info.sortWith(Comparator { lhs, rhs -> lhs.lastName.compareTo(rhs.lastName) }) }
    }

    fun getAllUserDocumentsSync(userId: String): List<PersonalInfo> {
        // A null result from the model becomes an empty list here, while observeUserDocuments
        // reports the same case as an error.
        return personalInfoDatabaseModel.getDocumentsForUser(userId) ?: emptyList()
    }

    fun getAllSync(): List<PersonalInfo> {
        return personalInfoDatabaseModel.all
    }

    fun addAllSync(personalInfos: List<PersonalInfo>) {
        personalInfoDatabaseModel.addAll(personalInfos)
    }

    fun getDocument(id: Int): Single<PersonalInfo> {
        return Single.create { subscriber ->
            try {
                val passportInfo = personalInfoDatabaseModel.getById(id)
                if (passportInfo != null) {
                    subscriber.onSuccess(passportInfo)
                } else {
                    // A missing id is signalled as an error rather than a null value, since a
                    // Single cannot emit null.
                    subscriber.onError(NoSuchElementException())
                }
            } catch (e: DatabaseException) {
                subscriber.onError(e)
            }
        }
    }

    fun observeUserDocuments(userId: String): Single<List<PersonalInfo>> {
        return Single.create { subscriber ->
            try {
                val personalInfo = personalInfoDatabaseModel.getDocumentsForUser(userId)
                if (personalInfo != null) {
                    subscriber.onSuccess(personalInfo)
                } else {
                    subscriber.onError(NoSuchElementException())
                }
            } catch (e: DatabaseException) {
                subscriber.onError(e)
            }
        }
    }

    fun save(personalInfo: PersonalInfo): Completable {
        // fromCallable defers the write until subscription; the callable's return value is
        // discarded by Completable.
        return Completable.fromCallable { personalInfoDatabaseModel.createOrUpdate(personalInfo) }
    }

    fun addAll(personalInfos: List<PersonalInfo>): Completable {
        return Completable.fromCallable { personalInfoDatabaseModel.addAll(personalInfos) }
    }

    @Throws(DatabaseException::class)
    fun isAllPassengersAdded(personalInfos: List<PersonalInfo>): Boolean {
        // Membership is decided by PersonalInfo equality against every stored row, so an empty
        // argument list returns true.
        return personalInfoDatabaseModel.all.containsAll(personalInfos)
    }

    fun delete(id: Int): Single<PersonalInfo> {
        return Single.create { subscriber ->
            try {
                // The entity is loaded first so the deleted object can be emitted; an unknown id
                // deletes nothing and errors.
                val passportInfo = personalInfoDatabaseModel.getById(id)
                if (passportInfo != null) {
                    personalInfoDatabaseModel.delete(passportInfo)
                    subscriber.onSuccess(passportInfo)
                } else {
                    subscriber.onError(NoSuchElementException())
                }
            } catch (e: DatabaseException) {
                subscriber.onError(e)
            }
        }
    }

    fun removeAllSync() {
        personalInfoDatabaseModel.flush()
    }
}
