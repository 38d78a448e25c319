package com.example.administrator.cleaner;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Converts {@link java.sql.Date} values to and from strings in the "MMM d, yyyy" format.
 */
public final class SqlDateTypeAdapter extends TypeAdapter<Date> {


  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @SuppressWarnings("unchecked") // we use a runtime check to guarantee that 'T' is a Date
    @Override
    public <T> TypeAdapter<T> create(Gson converter, TypeToken<T> typeInfo) {
      // Exact class match: subclasses and java.util.Date get null, leaving them to other
      // factories.
      return typeInfo.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
    }
  };
  /**
   * SimpleDateFormat is not thread-safe, hence the synchronized read and write. "MMM" uses the
   * default locale, so text written under one locale may not parse under another.
   */
  private final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

  @Override public synchronized void write(JsonWriter out, Date value) throws IOException {
    // A null date is written as JSON null.
    out.value(value == null ? null : dateFormat.format(value));
  }

  @Override public synchronized Date read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String dateString = in.nextString();
    try {
      return new Date(dateFormat.parse(dateString).getTime());
    } catch (ParseException e) {
      // Unparseable text surfaces as JsonSyntaxException, not ParseException.
      throw new JsonSyntaxException(e);
    }
  }

}
