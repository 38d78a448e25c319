package com.example.administrator.cleaner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * Every getter may return null, since fields that are never set on the builder stay null.
 */
@AutoValue
public abstract class AdRequestConfig {

    @Nullable
    public abstract String getAdUnitId();

    /**
     * Holds a ConfigStatus value. It is null when the status was never set.
     */
    @Nullable public abstract ConfigStatus getStatus();

    @Nullable
    public abstract SessionToken getSession();

    @Nullable
    public abstract String getErrorMessage();

    @Nullable
    public abstract String getRequestId();

    /** status of configuration */
    public enum ConfigStatus {
        OK,
        BAD_CONFIG,
    }

    @NonNull
    public static AdRequestConfigBuilder newBuilder() {
        // The concrete builder comes from AdConfigFactory.
        return new AdConfigFactory.AdConfigBuilder();
    }

    @AutoValue.Builder
    public abstract static class AdRequestConfigBuilder {

        @NonNull
        public abstract AdRequestConfigBuilder setAdUnitId(@NonNull String adUnitId);

        @NonNull
        public abstract AdRequestConfigBuilder setStatus(@NonNull ConfigStatus configStatus);

        @NonNull
        public abstract AdRequestConfigBuilder setSession(@NonNull SessionToken session);

        @NonNull
        public abstract AdRequestConfigBuilder setErrorMessage(@NonNull String errorMessage);

        @NonNull
        public abstract AdRequestConfigBuilder setRequestId(@NonNull String requestId);

        @NonNull
        public abstract AdRequestConfig build();
    }
}
