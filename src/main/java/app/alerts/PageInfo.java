/*
 * Holds a page message with kind, title, subtitle, link and an enabled flag, each tracked by a bit
 * in presenceBits that its has-method reads. Like Measurement, it registers a default instance at
 * class load and answers numbered requests from the base class through dispatchMethod, whose
 * schema array includes PageKindVerifier.INSTANCE among the descriptors.
 */
package app.alerts;

public final class PageInfo extends BaseMessage<PageInfo, ChildItemsAdapter> implements MessageAccessor {
  private static final PageInfo DEFAULT_INSTANCE;
  private boolean enabled;
  private int kind;
  private String link = "";
  /**
   * Bit 0x1 marks kind, 0x2 title, 0x4 subtitle, 0x8 link and 0x10 enabled.
   */
  private int presenceBits;
  private String subtitle = "";
  private String title = "";

  static {
    PageInfo pageInfo = new PageInfo();
    DEFAULT_INSTANCE = pageInfo;
    BaseMessage.registerDefaultInstance(PageInfo.class, pageInfo);
  }

  public static PageInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Returns the same object as getDefaultInstance.
   */
  public static PageInfo getInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Codes map as in Measurement: 1 gives the byte 1, 3 schema info, 4 a new message, 5 a new
   * ChildItemsAdapter, 6 the default instance, and the rest null.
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
        Object[] objects = {"", "", PageKindVerifier.INSTANCE, "", "", "", ""};
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new PageInfo();
      case 4:
        return new ChildItemsAdapter(0);
      case 5:
        break;
    } 
    return DEFAULT_INSTANCE;
  }

  /**
   * Converts the raw kind through PageKind.fromValue and replaces a 0 result with 1, so this
   * method never returns 0.
   */
  public final int getKindOrDefault() {
    int i = PageKind.fromValue(this.kind);
    if (i == 0)
      i = 1; 
    return i;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getLink() {
    return this.link;
  }

  public final String getSubtitle() {
    return this.subtitle;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }

  public final boolean hasEnabled() {
    boolean bool;
    if ((this.presenceBits & 0x10) != 0) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }

  public final boolean hasKind() {
    boolean bool;
    if ((this.presenceBits & 0x1) != 0) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }

  public final boolean hasLink() {
    boolean bool;
    if ((this.presenceBits & 0x8) != 0) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }

  public final boolean hasSubtitle() {
    boolean bool;
    if ((this.presenceBits & 0x4) != 0) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }

  public final boolean hasTitle() {
    boolean bool;
    if ((this.presenceBits & 0x2) != 0) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
}
