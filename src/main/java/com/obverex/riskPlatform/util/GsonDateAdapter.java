package com.obverex.riskPlatform.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes and reads java.util.Date as "yyyy-MM-dd HH:mm:ss".
 */
public class GsonDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	@Override
	public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(new SimpleDateFormat(PATTERN).format(src));
	}

	/** A blank string gives null; any other text that is not in the pattern is an error. */
	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		String text = json.getAsString();
		if (text.trim().isEmpty()) {
			return null;
		}
		try {
			return new SimpleDateFormat(PATTERN).parse(text);
		} catch (ParseException e) {
			throw new JsonParseException("date not in " + PATTERN + ": " + text, e);
		}
	}
}
