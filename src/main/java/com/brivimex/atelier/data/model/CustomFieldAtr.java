package com.brivimex.atelier.data.model;

import android.util.Pair;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.utils.ObjectUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A single custom field value of a {@link CustomField}, together with its type.
 */
public class CustomFieldAtr extends RealmObject {

  @PrimaryKey
  @SerializedName("Id")
  private Integer id;

  @SerializedName("Type")
  private CustomFieldType customFieldType;

  @SerializedName("Value")
  private String value;

  public CustomFieldAtr() {
  }

  public CustomFieldType getCustomFieldType() {
    return customFieldType;
  }

  public void setCustomFieldType(CustomFieldType customFieldType) {
    this.customFieldType = customFieldType;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Parses the raw value according to the declared type of the field.
   *
   * @return the displayable text and, for boolean types, the boolean state (null otherwise).
   */
  public Pair<String, Boolean> parseValue() {
    String parsedValue;
    Boolean isValid = null;

    // The switch uses the type name as a string, so the case labels must match the server's
    // spelling exactly.
    switch (getCustomFieldType().getType()) {
      case "date":
        // value is a unix timestamp in seconds
        if (ObjectUtils.isLong(value)) {
          parsedValue = new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(
              new Date(Long.parseLong(value) * 1000));
          break;
        }
        // A value that is not a whole number shows as "---" instead of a date.
        parsedValue = "---";
        break;
      case "boolean":
        // Only the exact value "1" counts as true.
        isValid = value.equals("1");
        parsedValue = "";
        break;
      case "boolean with remark":
        // first character is the boolean flag, the rest is the remark
        isValid = value.startsWith("1");
        // The first character is the flag and the rest is the remark: "1Needs paint" gives true
        // and "Needs paint".
        parsedValue = value.isEmpty() ? "" : new StringBuilder(value).deleteCharAt(0).toString();
        break;
      default:
        // Other types show the raw value, which may be null. The flag stays null for every
        // non-boolean type.
        parsedValue = value;
    }
    return new Pair<>(parsedValue, isValid);
  }

  /**
   * Matches the parsed value against the query, ignoring case.
   *
   * @return True, if the parsed value contains the query.
   */
  public boolean filter(String query) {

    // Plain boolean fields parse to "", so they match only an empty query. An empty query matches
    // any non-null text.
    String attrText = parseValue().first;
    if (attrText != null) {
      return attrText.toLowerCase().contains(query.toLowerCase());
    }
    // A null parsed value never matches.
    return false;
  }

  public static final class RealmColumns {
    public static final String TABLE = CustomFieldAtr.class.getSimpleName();
  }
}
