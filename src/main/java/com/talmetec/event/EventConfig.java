/*
 * Value holder for a custom event's name plus either an array of string items or a properties
 * object. Equality and hashing are both based on its string form.
 */
package com.talmetec.event;

import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventConfig
{
  public String fileName;
  public JSONArray items;
  public JSONObject properties = null;

  public EventConfig() {
  }

  public EventConfig(String paramString, String[] paramArrayOfString, Properties paramProperties) {
    this.fileName = paramString;
    // Properties take precedence over the array. When both are null an empty properties object is
    // created, so the key-value path always has an object.
    if (paramProperties != null)
    {
      this.properties = new JSONObject(paramProperties);
    }
    else {
      if (paramArrayOfString != null) {
        this.items = new JSONArray();
        for (String str : paramArrayOfString)
          this.items.put(str);
      }
      else {
        this.properties = new JSONObject();
      }
    }
  }

  @Override
  public boolean equals(Object paramObject) {
    if (paramObject == null) {
      return false;
    }
    if (this == paramObject) {
      return true;
    }
    if ((paramObject instanceof EventConfig)) {
      EventConfig localEventConfig = (EventConfig)paramObject;
      return toString().equals(localEventConfig.toString());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return toString().hashCode();
  }

  @Override
  public String toString() {
    // The form is the name, a comma, the items JSON and then the properties JSON: name a with
    // items [x] gives a,["x"], and a null name prints as null. Changing any public field therefore
    // changes the hash.
    StringBuilder localStringBuilder = new StringBuilder(32);
    localStringBuilder.append(this.fileName).append(",");
    if (this.items != null) {
      localStringBuilder.append(this.items.toString());
    }
    if (this.properties != null) {
      localStringBuilder.append(this.properties.toString());
    }
    return localStringBuilder.toString();
  }
}
