/*
 * Immutable auth session value generated by AutoValue, holding a token, an auth status and an
 * expiry time, and built through SessionTokenBuilder.
 */
package com.example.administrator.cleaner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SessionToken {

    @Nullable
    public abstract String getToken();

    @Nullable
    public abstract AuthStatus getStatus();

    @NonNull
    public abstract long getExpiresAt();

    /** status of auth */
    public enum AuthStatus {
        OK,
        BAD_CONFIG,
        AUTH_ERROR,
    }

    @NonNull
    public static SessionTokenBuilder newBuilder() {
        SessionTokenBuilder builder = new AutoValue_SessionToken.Builder();
        // Expiry defaults to 0 so that build succeeds when the caller never sets it. Token and
        // status may stay unset because their getters are nullable.
        builder.setExpiresAt(0L);
        return builder;
    }

    @AutoValue.Builder
    public abstract static class SessionTokenBuilder {

        @NonNull
        public abstract SessionTokenBuilder setToken(@NonNull String token);

        @NonNull
        public abstract SessionTokenBuilder setStatus(@NonNull AuthStatus status);

        @NonNull
        public abstract SessionTokenBuilder setExpiresAt(long expiresAt);

        @NonNull
        public abstract SessionToken build();

    }


}
