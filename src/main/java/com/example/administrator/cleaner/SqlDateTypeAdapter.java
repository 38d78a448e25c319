package com.example.administrator.cleaner;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Converts {@link java.sql.Date} values to and from strings in the "MMM d, yyyy" format.
 */
public final class SqlDateTypeAdapter extends JsonTypeAdapter<Date> {


  public static final JsonTypeAdapterFactory FACTORY = new JsonTypeAdapterFactory() {
    @SuppressWarnings("unchecked") // we use a runtime check to guarantee that 'T' is a Date
    @Override
    public <T> JsonTypeAdapter<T> create(JsonConverter converter, TypeInfo<T> typeInfo) {
      // Exact class match: subclasses and java.util.Date get null, leaving them to other
      // factories.
      return typeInfo.getRawType() == Date.class ? (JsonTypeAdapter<T>) new SqlDateTypeAdapter() : null;
    }
  };
  /**
   * SimpleDateFormat is not thread-safe, hence the synchronized read and write. "MMM" uses the
   * default locale, so text written under one locale may not parse under another.
   */
  private final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

  @Override public synchronized void write(JsonOutput out, Date value) throws IOException {
    // A null date is written as JSON null.
    out.value(value == null ? null : dateFormat.format(value));
  }

  @Override public synchronized Date read(JsonInput in) throws IOException {
    if (in.peek() == JsonTokenType.NULL) {
      in.nextNull();
      return null;
    }
    String dateString = in.nextString();
    try {
      return new Date(dateFormat.parse(dateString).getTime());
    } catch (ParseException e) {
      // Unparseable text surfaces as JsonFormatException, not ParseException.
      throw new JsonFormatException(e);
    }
  }

}
