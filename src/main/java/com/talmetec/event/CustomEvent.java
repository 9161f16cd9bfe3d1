/*
 * Custom event whose name also names a stored property set. fillParams writes the name, a duration
 * when it is positive, and then either the item array or the key-value properties. Stored
 * properties are loaded and merged only on the key-value path.
 */
package com.talmetec.event;

import android.content.Context;

import com.talmetec.stat.core.EventOptions;
import com.talmetec.stat.core.PropertiesLoader;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomEvent
    extends BaseEvent
{
  protected EventConfig config = new EventConfig();
  private long duration = -1l;

  public CustomEvent(Context paramContext, int sessionId, String fileName, EventOptions paramEventOptions) {
    super(paramContext, sessionId, paramEventOptions);
    this.config.fileName = fileName;
  }

  // Merges the stored properties for this event into the key-value payload.
  private void loadProperties() {
    if (this.config.fileName != null) {
      Properties localProperties = PropertiesLoader.getProperties(this.config.fileName);
      if (localProperties != null) {
        if (localProperties.size() > 0) {
          // Stored entries merge into an object that is already non-empty and replace the keys
          // they share: over {a:1}, stored a and b replace a and add b. A null or empty object is
          // replaced outright.
          if ((this.config.properties != null) && (this.config.properties.length() != 0))
          {
            Iterator localIterator = localProperties.entrySet().iterator();
            while (localIterator.hasNext()) {
              Map.Entry localEntry = (Map.Entry)localIterator.next();
              try {
                this.config.properties.put(localEntry.getKey().toString(), localEntry.getValue());
              } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
              }
            }
          }
          else {
            this.config.properties = new JSONObject(localProperties);
          }
        }
      }
    }
  }

  public EventConfig getConfig() {
    return this.config;
  }

  @Override
  public boolean fillParams(JSONObject paramJSONObject) throws JSONException {
    paramJSONObject.put("ei", this.config.fileName);
    if (this.duration > 0l) {
      paramJSONObject.put("du", this.duration);
    }
    if (this.config.items == null) {
      loadProperties();
      // When properties is still null, the org.json put removes the kv key instead of writing
      // null.
      paramJSONObject.put("kv", this.config.properties);
    } else {
      paramJSONObject.put("ar", this.config.items);
    }
    return true;
  }

  @Override
  public EventType getType()
  {
    return EventType.CUSTOM;
  }
}
