package ru.cyvatix.api;

import java.util.Locale;

import javax.inject.Inject;

import ru.cyvatix.utils.AppBuildInfo;

/**
 * The path segment that names this app in the mobile APIs and static resources
 * (".../android/&lt;app&gt;/..."): the app type, e.g. "cyvatix" or "sdk".
 */
public class ApiPathProvider {

    private final AppBuildInfo buildInfo;

    @Inject
    public ApiPathProvider(AppBuildInfo buildInfo) {
        this.buildInfo = buildInfo;
    }

    public String getApplicationPath() {
        // Locale.US keeps the lowercasing the same on every device; under a Turkish locale, "I"
        // would otherwise turn into a dotless "ı".
        return buildInfo.getAppType().name().toLowerCase(Locale.US);
    }
}
