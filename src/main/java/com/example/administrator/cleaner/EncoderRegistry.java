/*
 * Keeps encoders in registration order. A lookup returns the first encoder whose registered class
 * is the requested class or a supertype of it, or null if none matches. Both methods are
 * synchronized on the registry, so registration and lookup can happen on different threads.
 */
package com.example.administrator.cleaner;

import com.bumptech.glide.load.Encoder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of encoders, looked up by the data class they can handle.
 */

public class EncoderRegistry {
    private final List<EncoderEntry<?>> encoders = new ArrayList<>();

    public synchronized <Z> void register(@NonNull Class<Z> dataClass, @NonNull Encoder<Z> encoder) {
        encoders.add(new EncoderEntry<>(dataClass, encoder));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public synchronized <Z> Encoder<Z> findEncoder(@NonNull Class<Z> dataClass) {
        int size = encoders.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry<?> encoder = encoders.get(i);
            // Matching uses assignability, so an encoder registered earlier for Object wins over a
            // later, more specific one.
            if (encoder.handles(dataClass)) {
                return (Encoder<Z>) encoder.encoder;
            }
        }
        return null;
    }

    private static final class EncoderEntry<T> {
        private final Class<T> dataClass;
        final Encoder<T> encoder;

        EncoderEntry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
