/*
 * Holds one measurement message with name, unit, timestamp, scale, value and a nested list of
 * child measurements. Each scalar is paired with a bit in presenceBits that records whether it was
 * set. The static setters and clearers change a given instance and keep bit and value in step;
 * ProfileBuilder calls them on its message. The child list starts as a shared empty list and is
 * copied before its first change. dispatchMethod answers numbered requests from the base message
 * class for schema, new instances, builders and the default instance.
 */
package app.alerts;

import java.util.List;
import java.util.Objects;

public final class Measurement extends BaseMessage<Measurement, ProfileBuilder> implements MessageAccessor {
  private static final Measurement DEFAULT_INSTANCE;
  /**
   * Starts as the shared empty list; addItem and addAllItems swap in a mutable copy before adding,
   * so the shared list itself is not written to.
   */
  private ProtoList<Measurement> items = (ProtoList<Measurement>) (ProtoList) ProtoArrayList.EMPTY;

  private String name = "";

  /**
   * Bit 0x1 marks name, 0x2 unit, 0x4 timestamp, 0x8 scale and 0x10 value.
   */
  private int presenceBits;

  private float scale;

  private long timestamp;

  private String unit = "";

  private double value;

  static {
    // Runs once at class load, creating the default instance and registering it with the base
    // class.
    Measurement measurement = new Measurement();
    DEFAULT_INSTANCE = measurement;
    BaseMessage.registerDefaultInstance(Measurement.class, measurement);
  }

  public static void addItem(Measurement param1Measurement, Measurement param1Measurement2) {
    ProtoList<Measurement> list = param1Measurement.items;
    if (!list.isModifiable()) {
      param1Measurement.items = BaseMessage.mutableCopy(list);
    }
    param1Measurement.items.add(param1Measurement2);
  }

  public static void addAllItems(Measurement param1Measurement, Iterable param1Iterable) {
    ProtoList<Measurement> list = param1Measurement.items;
    if (!list.isModifiable()) {
      param1Measurement.items = BaseMessage.mutableCopy(list);
    }
    CachedSizeMessage.addAll(param1Iterable, param1Measurement.items);
  }

  /**
   * Points the field back at the shared empty list instead of emptying the current one, so a list
   * obtained earlier from getItemsList keeps its elements.
   */
  public static void clearItems(Measurement param1Measurement) {
    param1Measurement.items = (ProtoList<Measurement>) (ProtoList) ProtoArrayList.EMPTY;
  }

  /**
   * The request code is shifted down by one. Code 1 returns the byte 1, 3 builds schema info from
   * the default instance and a descriptor array ending in this class, 4 a new empty message, 5 a
   * new builder, and 6 the default instance; 2 and any other code return null. For example, code 4
   * reaches case 3 and returns a new Measurement.
   */
  @Override
  public final Object dispatchMethod(int paramInt, Object paramObject1, Object paramObject2) {
    switch (paramInt - 1) {
      default:
        return null;
      case 0:
        return Byte.valueOf((byte)1);
      case 1:
        return null;
      case 2:
        Object[] objects = {"", "", "", "", "", "", "", Measurement.class};
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new Measurement();
      case 4:
        return new ProfileBuilder(null);
      case 5:
        break;
    }
    return DEFAULT_INSTANCE;
  }

  public static void clearTimestamp(Measurement param1Measurement) {
    // 0xFFFFFFFB keeps every bit except 0x4, the timestamp bit.
    param1Measurement.presenceBits &= 0xFFFFFFFB;
    param1Measurement.timestamp = 0L;
  }

  public static void clearUnit(Measurement param1Measurement) {
    // Clears bit 0x2 and resets the field to the default instance's unit.
    param1Measurement.presenceBits &= 0xFFFFFFFD;
    param1Measurement.unit = DEFAULT_INSTANCE.unit;
  }

  public static void clearValue(Measurement param1Measurement) {
    // 0xFFFFFFEF clears only the value bit 0x10.
    param1Measurement.presenceBits &= 0xFFFFFFEF;
    param1Measurement.value = 0.0D;
  }

  public static Measurement getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ProfileBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static void setName(Measurement param1Measurement, String param1String) {
    // A null name throws here, before the presence bit or the field is touched, so the message
    // stays unchanged.
    Objects.requireNonNull(param1String);
    param1Measurement.presenceBits |= 0x1;
    param1Measurement.name = param1String;
  }

  public static void setTimestamp(Measurement param1Measurement, long param1Long) {
    param1Measurement.presenceBits |= 0x4;
    param1Measurement.timestamp = param1Long;
  }

  public static void setUnit(Measurement param1Measurement, String param1String) {
    Objects.requireNonNull(param1String);
    param1Measurement.presenceBits |= 0x2;
    param1Measurement.unit = param1String;
  }

  public static void setValue(Measurement param1Measurement, double param1Double) {
    param1Measurement.presenceBits |= 0x10;
    param1Measurement.value = param1Double;
  }

  public final double getValue() {
    return this.value;
  }

  public final float getScale() {
    return this.scale;
  }

  public final int getItemsCount() {
    return this.items.size();
  }

  /**
   * Returns the stored list itself, which may be the shared empty list; a later addItem swaps the
   * field for a copy that this reference no longer sees.
   */
  public final List<Measurement> getItemsList() {
    return this.items;
  }

  public final long getTimestamp() {
    return this.timestamp;
  }

  public final String getName() {
    return this.name;
  }

  public final String getUnit() {
    return this.unit;
  }

  /**
   * Getters return the field even when its bit is clear, so these checks are what tell a set 0.0
   * or empty string from an unset one.
   */
  public final boolean hasValue() {
    boolean bool;
    if ((this.presenceBits & 0x10) != 0) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }

  /**
   * Reads bit 0x8.
   */
  public final boolean hasScale() {
    boolean bool;
    if ((this.presenceBits & 0x8) != 0) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }

  public final boolean hasTimestamp() {
    boolean bool;
    if ((this.presenceBits & 0x4) != 0) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }

  public final boolean hasName() {
    boolean bool;
    if ((this.presenceBits & 0x1) != 0) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }

  public final boolean hasUnit() {
    boolean bool;
    if ((this.presenceBits & 0x2) != 0) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
}
