package com.example.administrator.cleaner;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Writes always use the first format, the US-locale one. Reads try each format in order, then
 * ISO8601Utils.parse as the last resort.
 */
final class DateTypeAdapter extends TypeAdapter<Date> {

    private final List<DateFormat> formats = new ArrayList<>();
    private final Class<? extends Date> dateType;

    DateTypeAdapter(Class<? extends Date> dateType, String datePattern) {
        this.dateType = checkDateType(dateType);
        // US comes first so written output does not depend on the device locale. The
        // default-locale format is only an extra way to read.
        formats.add(new SimpleDateFormat(datePattern, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            formats.add(new SimpleDateFormat(datePattern));
        }

    }

    /**
     * Rejects any other Date subclass here, so the AssertionError branch in read cannot be
     * reached.
     */
    private static Class<? extends Date> checkDateType(Class<? extends Date> dateType) {
        if (dateType == Date.class || dateType == java.sql.Date.class || dateType == Timestamp.class) {
            return dateType;
        }
        throw new IllegalArgumentException("Date type must be one of " + Date.class + ", " + Timestamp.class + ", or " + java.sql.Date.class + " but was " + dateType);
    }

    @Override
    public String toString() {
        DateFormat defaultFormat = formats.get(0);
        if (defaultFormat instanceof SimpleDateFormat) {
            return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) defaultFormat).toPattern() + ")";
        }
        return "DefaultDateTypeAdapter(" + defaultFormat.getClass().getSimpleName() + ")";
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // A JSON null token yields null instead of a date.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        Date date = deserializeToDate(in.nextString());
        if (dateType == Date.class) {
            return date;
        }
        if (dateType == Timestamp.class) {
            return new Timestamp(date.getTime());
        }
        if (dateType != java.sql.Date.class) {
            throw new AssertionError();
        }
        return new java.sql.Date(date.getTime());
    }

    /**
     * A constructor that takes a {@link Class} for the dateType and the date and time styles of {@link DateFormat},
     * such as
     * <ul>
     * <li>{@link DateFormat#DEFAULT}</li>
     * <li>{@link DateFormat#SHORT}</li>
     * <li>{@link DateFormat#LONG}</li>
     * </ul>
     */
    public DateTypeAdapter(Class<? extends Date> dateType, int style, int timeStyle) {
        this.dateType = checkDateType(dateType);
        formats.add(DateFormat.getDateTimeInstance(style, timeStyle, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            formats.add(DateFormat.getDateTimeInstance(style, timeStyle));
        }
        // The third format is added only from Java 9 on, and it is tried after the US and
        // default-locale formats.
        if (JavaVersion.isJava9OrLater()) {
            formats.add(PreJava9DateFormatProvider.getUSDateTimeFormat(style, timeStyle));
        }
    }

    private Date deserializeToDate(String json) {
        // DateFormat instances are not thread-safe, so parsing and formatting share one lock on
        // formats.
        synchronized (formats) {
            for (DateFormat format : formats) {
                try {
                    return format.parse(json);
                } catch (ParseException ignored) {
                    /*
                     * We define a fixed order of expected date formats, and if one format fails, we should try next.
                     * We cannot identify if incoming json date string complies to any format without parsing attempt.
                     * When format.parse(json) throws, it simply means the format is not appropriate for json data.
                     */
                }
            }
            // Final fallback parses from position 0. A failure becomes JsonSyntaxException
            // carrying the original string.
            try {
                return ISO8601Utils.parse(json, new ParsePosition(0));
            } catch (ParseException e) {
                throw new JsonSyntaxException(json, e);
            }
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        synchronized (formats) {
            out.value(formats.get(0).format(value));
        }
    }

}
