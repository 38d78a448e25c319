/*
 * Exercises three library pieces the app builds on, under Robolectric. A Gson date adapter
 * round-trips a date and null. A Firebase component runtime assembles a user-agent string from
 * registered library versions. A Glide model-loader registry picks loaders by model class and then
 * by whether each loader accepts the model. Each test builds its objects directly and shares no
 * state with the others.
 */
package com.example.administrator.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import androidx.core.util.Pools;

import com.bumptech.glide.load.model.ModelLoader;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Test
    public void dateAdapterWritesAndReadsBackDatesAndNull() throws Exception {
        DateTypeAdapter adapter = new DateTypeAdapter(Date.class, "yyyy-MM-dd HH:mm:ss");
        // The instant ends in 000 milliseconds, so formatting it to whole seconds and parsing it
        // back yields an equal Date; an instant with a millisecond part would fail the equality.
        Date date = new Date(1_765_800_000_000L);
        StringWriter json = new StringWriter();
        adapter.write(new JsonWriter(json), date);
        assertEquals(date, adapter.read(new JsonReader(new StringReader(json.toString()))));

        StringWriter none = new StringWriter();
        adapter.write(new JsonWriter(none), null);
        // A null date is written as the bare JSON literal null, not as a string, and reading that
        // literal gives null back.
        assertEquals("null", none.toString());
        assertNull(adapter.read(new JsonReader(new StringReader("null"))));
        // A date in none of the patterns is read as ISO 8601.
        assertEquals(date, adapter.read(new JsonReader(new StringReader("\"2025-12-15T12:00:00Z\""))));
    }

    @Test
    public void userAgentNamesTheRegisteredLibraryVersions() {
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run as the executor runs every task on the calling thread, so the components
        // are ready for the get below without waiting.
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class))
                .addComponent(Component.intoSet(LibraryVersion.create("cleaner", "1.0"), LibraryVersion.class))
                .addComponent(Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class))
                        .factory(LibraryVersionComponentFactory.create("package", c -> c.getPackageName())).build())
                .addComponent(HeartBeatInfoImpl.component())
                .build();
        // The string must name each registered library as name/version, both the fixed pair and
        // the one the factory derives from the Context.
        String userAgent = runtime.get(UserAgentPublisher.class).getUserAgent();
        assertTrue(userAgent, userAgent.contains("cleaner/1.0"));
        assertTrue(userAgent, userAgent.contains("package/" + context.getPackageName()));
    }

    @Test
    public void registryGivesTheLoadersRegisteredForTheModelClass() {
        // The registry takes an androidx pool that keeps at most one released object; these checks
        // only use its lookup by model class.
        ModelLoaderRegistry registry = new ModelLoaderRegistry(new Pools.SimplePool<>(1));
        registry.register(String.class, String.class, UnitModelLoader.UnitModelLoaderFactory.<String>getInstance());
        // UriLoader's factory is given the ContentResolver, which it needs to open streams for
        // content URIs.
        registry.register(Uri.class, java.io.InputStream.class, new UriLoader.InputStreamFactory(RuntimeEnvironment.getApplication().getContentResolver()));

        List<ModelLoader<String, ?>> forText = registry.getLoaders("a");
        assertEquals(1, forText.size());
        assertTrue(forText.get(0) instanceof UnitModelLoader);
        // No loader is registered for Integer models, so the list is empty rather than null.
        assertTrue(registry.getLoaders(42).isEmpty());
        // A loader that cannot handle the model is left out.
        assertEquals(1, registry.getLoaders(Uri.parse("content://media/1")).size());
        // The http URI has the right model class but fails the loader's own check, so it is
        // dropped and the list is empty.
        assertTrue(registry.getLoaders(Uri.parse("http://example.com/a.png")).isEmpty());
    }
}
