/*
 * Converts a CharacterString to one string field whose name and description the caller passes to
 * formatFor; toBean reads field 0.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.primitive.CharacterString;

public class FCCharacterString extends FCFields<CharacterString> {
  public static final FCCharacterString INSTANCE = new FCCharacterString();

  public FCCharacterString() {
    super(CharacterString.class, 'S', CharacterString::getValue, r -> new CharacterString(r.getString(0)));
  }
}
