package com.calbelor.api.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.util.List;

/**
 * This is a lite message with proto3-style defaults. All setters are private and reached only
 * through Builder, so an instance is never changed after it is built.
 */
public final class Badge extends
    GeneratedMessageLite<
        Badge, Badge.Builder> implements
    BadgeOrBuilder {
  /**
   * All string fields start as empty strings and the list as the shared empty list. writeTo and
   * getSerializedSize call isEmpty and size without null checks and rely on this.
   */
  private Badge() {
    label_ = "";
    color_ = "";
    type_ = "";
    visibleWith_ = GeneratedMessageLite.emptyProtobufList();
  }
  private int bitField0_;
  public static final int LABEL_FIELD_NUMBER = 1;
  private String label_;
  /**
   * <pre>
   * Badge content
   * </pre>
   *
   * <code>string label = 1;</code>
   */
  public String getLabel() {
    return label_;
  }
  /**
   * <pre>
   * Badge content
   * </pre>
   *
   * <code>string label = 1;</code>
   */
  public com.google.protobuf.ByteString
      getLabelBytes() {
    // A fresh UTF-8 ByteString is encoded on every call; the bytes are not cached.
    return com.google.protobuf.ByteString.copyFromUtf8(label_);
  }
  /**
   * <pre>
   * Badge content
   * </pre>
   *
   * <code>string label = 1;</code>
   */
  private void setLabel(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    label_ = value;
  }
  /**
   * <pre>
   * Badge content
   * </pre>
   *
   * <code>string label = 1;</code>
   */
  private void clearLabel() {
    
    label_ = getDefaultInstance().getLabel();
  }
  /**
   * <pre>
   * Badge content
   * </pre>
   *
   * <code>string label = 1;</code>
   */
  private void setLabelBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // This enforces the same UTF-8 rule the parser applies, so a value accepted here will also
    // parse back after serialization.
    checkByteStringIsUtf8(value);
    
    label_ = value.toStringUtf8();
  }

  public static final int COLOR_FIELD_NUMBER = 2;
  private String color_;
  /**
   * <pre>
   * Badge color
   * </pre>
   *
   * <code>string color = 2;</code>
   */
  public String getColor() {
    return color_;
  }
  /**
   * <pre>
   * Badge color
   * </pre>
   *
   * <code>string color = 2;</code>
   */
  public com.google.protobuf.ByteString
      getColorBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(color_);
  }
  /**
   * <pre>
   * Badge color
   * </pre>
   *
   * <code>string color = 2;</code>
   */
  private void setColor(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    color_ = value;
  }
  /**
   * <pre>
   * Badge color
   * </pre>
   *
   * <code>string color = 2;</code>
   */
  private void clearColor() {
    
    color_ = getDefaultInstance().getColor();
  }
  /**
   * <pre>
   * Badge color
   * </pre>
   *
   * <code>string color = 2;</code>
   */
  private void setColorBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    
    color_ = value.toStringUtf8();
  }

  public static final int TYPE_FIELD_NUMBER = 3;
  private String type_;
  /**
   * <pre>
   * Badge type
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  public String getType() {
    return type_;
  }
  /**
   * <pre>
   * Badge type
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  public com.google.protobuf.ByteString
      getTypeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(type_);
  }
  /**
   * <pre>
   * Badge type
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  private void setType(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    type_ = value;
  }
  /**
   * <pre>
   * Badge type
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  private void clearType() {
    
    type_ = getDefaultInstance().getType();
  }
  /**
   * <pre>
   * Badge type
   * </pre>
   *
   * <code>string type = 3;</code>
   */
  private void setTypeBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    
    type_ = value.toStringUtf8();
  }

  public static final int SHOW_ON_SEARCH_CARD_FIELD_NUMBER = 4;
  private boolean showOnSearchCard_;
  /**
   * <pre>
   * Display on search card - deprecated
   * </pre>
   *
   * <code>bool show_on_search_card = 4;</code>
   */
  @Deprecated
  public boolean getShowOnSearchCard() {
    return showOnSearchCard_;
  }
  /**
   * <pre>
   * Display on search card - deprecated
   * </pre>
   *
   * <code>bool show_on_search_card = 4;</code>
   */
  private void setShowOnSearchCard(boolean value) {
    
    showOnSearchCard_ = value;
  }
  /**
   * <pre>
   * Display on search card - deprecated
   * </pre>
   *
   * <code>bool show_on_search_card = 4;</code>
   */
  private void clearShowOnSearchCard() {
    
    showOnSearchCard_ = false;
  }

  public static final int CONFIG_FIELD_NUMBER = 5;
  private BadgeSettings config_;
  /**
   * <pre>
   * Deprecated
   * </pre>
   *
   * <code>BadgeSettings config = 5;</code>
   */
  @Deprecated
  public boolean hasConfig() {
    return config_ != null;
  }
  /**
   * <pre>
   * Deprecated
   * </pre>
   *
   * <code>BadgeSettings config = 5;</code>
   */
  @Deprecated
  public BadgeSettings getConfig() {
    // Callers never receive null; an unset config reads as the default instance. Use hasConfig to
    // tell unset apart from an explicitly set empty config.
    return config_ == null ? BadgeSettings.getDefaultInstance() : config_;
  }
  /**
   * <pre>
   * Deprecated
   * </pre>
   *
   * <code>BadgeSettings config = 5;</code>
   */
  private void setConfig(BadgeSettings value) {
    if (value == null) {
      throw new NullPointerException();
    }
    config_ = value;
    
    }
  /**
   * <pre>
   * Deprecated
   * </pre>
   *
   * <code>BadgeSettings config = 5;</code>
   */
  private void setConfig(
      BadgeSettings.Builder builderForValue) {
    config_ = builderForValue.build();
    
  }
  /**
   * <pre>
   * Deprecated
   * </pre>
   *
   * <code>BadgeSettings config = 5;</code>
   */
  private void mergeConfig(BadgeSettings value) {
    // If the current config is absent or is the shared default, the incoming value is taken as is.
    // Otherwise its set fields are merged over the existing ones and the result is built without a
    // required-field check.
    if (config_ != null &&
        config_ != BadgeSettings.getDefaultInstance()) {
      config_ =
        BadgeSettings.newBuilder(config_).mergeFrom(value).buildPartial();
    } else {
      config_ = value;
    }
    
  }
  /**
   * <pre>
   * Deprecated
   * </pre>
   *
   * <code>BadgeSettings config = 5;</code>
   */
  private void clearConfig() {  config_ = null;
    
  }

  public static final int ORDER_FIELD_NUMBER = 6;
  private int order_;
  /**
   * <pre>
   * Order in badge list
   * </pre>
   *
   * <code>uint32 order = 6;</code>
   */
  public int getOrder() {
    return order_;
  }
  /**
   * <pre>
   * Order in badge list
   * </pre>
   *
   * <code>uint32 order = 6;</code>
   */
  private void setOrder(int value) {
    
    order_ = value;
  }
  /**
   * <pre>
   * Order in badge list
   * </pre>
   *
   * <code>uint32 order = 6;</code>
   */
  private void clearOrder() {
    
    order_ = 0;
  }

  public static final int VISIBLE_WITH_FIELD_NUMBER = 7;
  private com.google.protobuf.Internal.ProtobufList<String> visibleWith_;
  /**
   * <pre>
   * Ids of badges with which current will be rendered
   * </pre>
   *
   * <code>repeated string visible_with = 7;</code>
   */
  public List<String>
      getVisibleWithList() {
    return visibleWith_;
  }
  /**
   * <pre>
   * Ids of badges with which current will be rendered
   * </pre>
   *
   * <code>repeated string visible_with = 7;</code>
   */
  public int getVisibleWithCount() {
    return visibleWith_.size();
  }
  /**
   * <pre>
   * Ids of badges with which current will be rendered
   * </pre>
   *
   * <code>repeated string visible_with = 7;</code>
   */
  public String getVisibleWith(int index) {
    return visibleWith_.get(index);
  }
  /**
   * <pre>
   * Ids of badges with which current will be rendered
   * </pre>
   *
   * <code>repeated string visible_with = 7;</code>
   */
  public com.google.protobuf.ByteString
      getVisibleWithBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        visibleWith_.get(index));
  }
  /**
   * The list may be the shared empty list or one frozen by makeImmutable. Every mutation must call
   * this first so it copies before writing and never alters a list another message can see.
   */
  private void ensureVisibleWithIsMutable() {
    if (!visibleWith_.isModifiable()) {
      visibleWith_ =
          GeneratedMessageLite.mutableCopy(visibleWith_);
    }
  }
  /**
   * <pre>
   * Ids of badges with which current will be rendered
   * </pre>
   *
   * <code>repeated string visible_with = 7;</code>
   */
  private void setVisibleWith(
      int index, String value) {
    // Null elements are rejected up front, because writeTo and getSerializedSize would otherwise
    // fail later when serializing.
    if (value == null) { throw new NullPointerException(); }
    ensureVisibleWithIsMutable();
    visibleWith_.set(index, value);
  }
  /**
   * <pre>
   * Ids of badges with which current will be rendered
   * </pre>
   *
   * <code>repeated string visible_with = 7;</code>
   */
  private void addVisibleWith(
      String value) {
    if (value == null) { throw new NullPointerException(); }
    ensureVisibleWithIsMutable();
    visibleWith_.add(value);
  }
  /**
   * <pre>
   * Ids of badges with which current will be rendered
   * </pre>
   *
   * <code>repeated string visible_with = 7;</code>
   */
  private void addAllVisibleWith(
      Iterable<String> values) {
    ensureVisibleWithIsMutable();
    // The elements are appended to the existing entries; any earlier entries are kept.
    com.google.protobuf.AbstractMessageLite.addAll(
        values, visibleWith_);
  }
  /**
   * <pre>
   * Ids of badges with which current will be rendered
   * </pre>
   *
   * <code>repeated string visible_with = 7;</code>
   */
  private void clearVisibleWith() {
    visibleWith_ = GeneratedMessageLite.emptyProtobufList();
  }
  /**
   * <pre>
   * Ids of badges with which current will be rendered
   * </pre>
   *
   * <code>repeated string visible_with = 7;</code>
   */
  private void addVisibleWithBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    ensureVisibleWithIsMutable();
    visibleWith_.add(value.toStringUtf8());
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields holding their default value (empty string, false, 0, absent config) are not written
    // at all. A parsed message therefore cannot tell a default value from an absent field.
    if (!label_.isEmpty()) {
      output.writeString(1, getLabel());
    }
    if (!color_.isEmpty()) {
      output.writeString(2, getColor());
    }
    if (!type_.isEmpty()) {
      output.writeString(3, getType());
    }
    // The deprecated fields 4 and 5 are still serialized and parsed like any other field. Marking
    // them deprecated does not change the wire format.
    if (showOnSearchCard_) {
      output.writeBool(4, showOnSearchCard_);
    }
    if (config_ != null) {
      output.writeMessage(5, getConfig());
    }
    if (order_ != 0) {
      // order is uint32 on the wire but stored in a Java int. Wire values above 2147483647 read
      // back as negative numbers; for example, 4294967295 reads as -1. Any nonzero value,
      // including a negative one, is written.
      output.writeUInt32(6, order_);
    }
    for (int i = 0; i < visibleWith_.size(); i++) {
      output.writeString(7, visibleWith_.get(i));
    }
    // Unknown fields kept from parsing are written back after the known fields, so data from a
    // newer schema survives a parse/serialize round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The size is cached after the first call, and -1 means not yet computed. The conditions and
    // field order here must match writeTo exactly, or length-prefixed output will be corrupt.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!label_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getLabel());
    }
    if (!color_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getColor());
    }
    if (!type_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(3, getType());
    }
    if (showOnSearchCard_) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(4, showOnSearchCard_);
    }
    if (config_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, getConfig());
    }
    if (order_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(6, order_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < visibleWith_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeStringSizeNoTag(visibleWith_.get(i));
      }
      size += dataSize;
      // one tag byte per repeated element
      size += 1 * getVisibleWithList().size();
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static Badge parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Badge parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Badge parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Badge parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Badge parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Badge parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Badge parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Badge parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Badge parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // This reads a varint length prefix first, then exactly that many bytes as one Badge, so
    // several messages can share one stream.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Badge parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Badge parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Badge parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Badge prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * Hotel badge representation
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Badge, Builder> implements
      BadgeOrBuilder {
    // Construct using com.calbelor.api.proto.Badge.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * Badge content
     * </pre>
     *
     * <code>string label = 1;</code>
     */
    public String getLabel() {
      return instance.getLabel();
    }
    /**
     * <pre>
     * Badge content
     * </pre>
     *
     * <code>string label = 1;</code>
     */
    public com.google.protobuf.ByteString
        getLabelBytes() {
      return instance.getLabelBytes();
    }
    /**
     * <pre>
     * Badge content
     * </pre>
     *
     * <code>string label = 1;</code>
     */
    public Builder setLabel(
        String value) {
      // copyOnWrite runs before every change, so a message already returned by build() is never
      // modified by later builder calls.
      copyOnWrite();
      instance.setLabel(value);
      return this;
    }
    /**
     * <pre>
     * Badge content
     * </pre>
     *
     * <code>string label = 1;</code>
     */
    public Builder clearLabel() {
      copyOnWrite();
      instance.clearLabel();
      return this;
    }
    /**
     * <pre>
     * Badge content
     * </pre>
     *
     * <code>string label = 1;</code>
     */
    public Builder setLabelBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLabelBytes(value);
      return this;
    }

    /**
     * <pre>
     * Badge color
     * </pre>
     *
     * <code>string color = 2;</code>
     */
    public String getColor() {
      return instance.getColor();
    }
    /**
     * <pre>
     * Badge color
     * </pre>
     *
     * <code>string color = 2;</code>
     */
    public com.google.protobuf.ByteString
        getColorBytes() {
      return instance.getColorBytes();
    }
    /**
     * <pre>
     * Badge color
     * </pre>
     *
     * <code>string color = 2;</code>
     */
    public Builder setColor(
        String value) {
      copyOnWrite();
      instance.setColor(value);
      return this;
    }
    /**
     * <pre>
     * Badge color
     * </pre>
     *
     * <code>string color = 2;</code>
     */
    public Builder clearColor() {
      copyOnWrite();
      instance.clearColor();
      return this;
    }
    /**
     * <pre>
     * Badge color
     * </pre>
     *
     * <code>string color = 2;</code>
     */
    public Builder setColorBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setColorBytes(value);
      return this;
    }

    /**
     * <pre>
     * Badge type
     * </pre>
     *
     * <code>string type = 3;</code>
     */
    public String getType() {
      return instance.getType();
    }
    /**
     * <pre>
     * Badge type
     * </pre>
     *
     * <code>string type = 3;</code>
     */
    public com.google.protobuf.ByteString
        getTypeBytes() {
      return instance.getTypeBytes();
    }
    /**
     * <pre>
     * Badge type
     * </pre>
     *
     * <code>string type = 3;</code>
     */
    public Builder setType(
        String value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <pre>
     * Badge type
     * </pre>
     *
     * <code>string type = 3;</code>
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }
    /**
     * <pre>
     * Badge type
     * </pre>
     *
     * <code>string type = 3;</code>
     */
    public Builder setTypeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTypeBytes(value);
      return this;
    }

    /**
     * <pre>
     * Display on search card - deprecated
     * </pre>
     *
     * <code>bool show_on_search_card = 4;</code>
     */
    @Deprecated
    public boolean getShowOnSearchCard() {
      return instance.getShowOnSearchCard();
    }
    /**
     * <pre>
     * Display on search card - deprecated
     * </pre>
     *
     * <code>bool show_on_search_card = 4;</code>
     */
    @Deprecated
    public Builder setShowOnSearchCard(boolean value) {
      copyOnWrite();
      instance.setShowOnSearchCard(value);
      return this;
    }
    /**
     * <pre>
     * Display on search card - deprecated
     * </pre>
     *
     * <code>bool show_on_search_card = 4;</code>
     */
    @Deprecated
    public Builder clearShowOnSearchCard() {
      copyOnWrite();
      instance.clearShowOnSearchCard();
      return this;
    }

    /**
     * <pre>
     * Deprecated
     * </pre>
     *
     * <code>BadgeSettings config = 5;</code>
     */
    @Deprecated
    public boolean hasConfig() {
      return instance.hasConfig();
    }
    /**
     * <pre>
     * Deprecated
     * </pre>
     *
     * <code>BadgeSettings config = 5;</code>
     */
    @Deprecated
    public BadgeSettings getConfig() {
      return instance.getConfig();
    }
    /**
     * <pre>
     * Deprecated
     * </pre>
     *
     * <code>BadgeSettings config = 5;</code>
     */
    @Deprecated
    public Builder setConfig(BadgeSettings value) {
      copyOnWrite();
      instance.setConfig(value);
      return this;
      }
    /**
     * <pre>
     * Deprecated
     * </pre>
     *
     * <code>BadgeSettings config = 5;</code>
     */
    @Deprecated
    public Builder setConfig(
        BadgeSettings.Builder builderForValue) {
      copyOnWrite();
      instance.setConfig(builderForValue);
      return this;
    }
    /**
     * <pre>
     * Deprecated
     * </pre>
     *
     * <code>BadgeSettings config = 5;</code>
     */
    @Deprecated
    public Builder mergeConfig(BadgeSettings value) {
      copyOnWrite();
      instance.mergeConfig(value);
      return this;
    }
    /**
     * <pre>
     * Deprecated
     * </pre>
     *
     * <code>BadgeSettings config = 5;</code>
     */
    @Deprecated
    public Builder clearConfig() {  copyOnWrite();
      instance.clearConfig();
      return this;
    }

    /**
     * <pre>
     * Order in badge list
     * </pre>
     *
     * <code>uint32 order = 6;</code>
     */
    public int getOrder() {
      return instance.getOrder();
    }
    /**
     * <pre>
     * Order in badge list
     * </pre>
     *
     * <code>uint32 order = 6;</code>
     */
    public Builder setOrder(int value) {
      copyOnWrite();
      instance.setOrder(value);
      return this;
    }
    /**
     * <pre>
     * Order in badge list
     * </pre>
     *
     * <code>uint32 order = 6;</code>
     */
    public Builder clearOrder() {
      copyOnWrite();
      instance.clearOrder();
      return this;
    }

    /**
     * <pre>
     * Ids of badges with which current will be rendered
     * </pre>
     *
     * <code>repeated string visible_with = 7;</code>
     */
    public List<String>
        getVisibleWithList() {
      // The instance's own list is wrapped as read-only, so callers cannot bypass copyOnWrite by
      // editing the returned list.
      return java.util.Collections.unmodifiableList(
          instance.getVisibleWithList());
    }
    /**
     * <pre>
     * Ids of badges with which current will be rendered
     * </pre>
     *
     * <code>repeated string visible_with = 7;</code>
     */
    public int getVisibleWithCount() {
      return instance.getVisibleWithCount();
    }
    /**
     * <pre>
     * Ids of badges with which current will be rendered
     * </pre>
     *
     * <code>repeated string visible_with = 7;</code>
     */
    public String getVisibleWith(int index) {
      return instance.getVisibleWith(index);
    }
    /**
     * <pre>
     * Ids of badges with which current will be rendered
     * </pre>
     *
     * <code>repeated string visible_with = 7;</code>
     */
    public com.google.protobuf.ByteString
        getVisibleWithBytes(int index) {
      return instance.getVisibleWithBytes(index);
    }
    /**
     * <pre>
     * Ids of badges with which current will be rendered
     * </pre>
     *
     * <code>repeated string visible_with = 7;</code>
     */
    public Builder setVisibleWith(
        int index, String value) {
      copyOnWrite();
      instance.setVisibleWith(index, value);
      return this;
    }
    /**
     * <pre>
     * Ids of badges with which current will be rendered
     * </pre>
     *
     * <code>repeated string visible_with = 7;</code>
     */
    public Builder addVisibleWith(
        String value) {
      copyOnWrite();
      instance.addVisibleWith(value);
      return this;
    }
    /**
     * <pre>
     * Ids of badges with which current will be rendered
     * </pre>
     *
     * <code>repeated string visible_with = 7;</code>
     */
    public Builder addAllVisibleWith(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllVisibleWith(values);
      return this;
    }
    /**
     * <pre>
     * Ids of badges with which current will be rendered
     * </pre>
     *
     * <code>repeated string visible_with = 7;</code>
     */
    public Builder clearVisibleWith() {
      copyOnWrite();
      instance.clearVisibleWith();
      return this;
    }
    /**
     * <pre>
     * Ids of badges with which current will be rendered
     * </pre>
     *
     * <code>repeated string visible_with = 7;</code>
     */
    public Builder addVisibleWithBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addVisibleWithBytes(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Badge();
      }
      // The message has no required fields, so this non-null reply always marks it as initialized.
      // GET_MEMOIZED_IS_INITIALIZED accordingly returns 1.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only the list needs freezing here. The string fields and config are replaced whole
        // rather than mutated, so nothing else can change in place.
        visibleWith_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Badge other = (Badge) arg1;
        // For strings, a non-empty value counts as present, matching the rule writeTo uses when
        // deciding what to emit.
        label_ = visitor.visitString(
            !label_.isEmpty(), label_,
            !other.label_.isEmpty(), other.label_);
        color_ = visitor.visitString(
            !color_.isEmpty(), color_,
            !other.color_.isEmpty(), other.color_);
        type_ = visitor.visitString(
            !type_.isEmpty(), type_,
            !other.type_.isEmpty(), other.type_);
        // A boolean has no separate presence flag, so its own value is passed as the presence, and
        // false is treated the same as unset.
        showOnSearchCard_ = visitor.visitBoolean(
            showOnSearchCard_, showOnSearchCard_,
            other.showOnSearchCard_, other.showOnSearchCard_);
        config_ = (BadgeSettings) visitor.visitMessage(config_, other.config_);
        // Zero counts as unset for order, so merging a message whose order is 0 leaves the current
        // value in place.
        order_ = visitor.visitInt(order_ != 0, order_, other.order_ != 0, other.order_);
        visibleWith_= visitor.visitList(visibleWith_, other.visibleWith_);
        // The presence bits are ORed only for a plain merge. Other visitors, such as equality
        // checks, must not modify this message's bits.
        if (visitor == GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        // A registry is required even though this message declares no extensions; callers without
        // one pass the empty registry.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            // Each tag packs field number and wire type as (field << 3) | type. For example, 10 is
            // field 1 with length-delimited type 2, 32 is field 4 with varint type 0, and 58 is
            // field 7 with type 2. Renumbering a field in the schema means changing these
            // constants and the numbers passed to writeTo.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // The string is rejected if its bytes are not valid UTF-8, so a malformed label
                // fails the parse instead of decoding to replacement characters.
                String s = input.readStringRequireUtf8();

                label_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                color_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                type_ = s;
                break;
              }
              case 32: {

                showOnSearchCard_ = input.readBool();
                break;
              }
              case 42: {
                BadgeSettings.Builder subBuilder = null;
                // If field 5 appears more than once in the stream, the later occurrence is merged
                // into the earlier one instead of replacing it. The existing value is captured as
                // a builder before it is overwritten.
                if (config_ != null) {
                  subBuilder = config_.toBuilder();
                }
                // readMessage checks the length prefix and reads only the bytes of this one nested
                // message.
                config_ = input.readMessage(BadgeSettings.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(config_);
                  config_ = subBuilder.buildPartial();
                }

                break;
              }
              case 48: {

                order_ = input.readUInt32();
                break;
              }
              case 58: {
                String s = input.readStringRequireUtf8();
                // This does the same copy-before-add as ensureVisibleWithIsMutable, because the
                // freshly created instance starts with the immutable shared empty list.
                if (!visibleWith_.isModifiable()) {
                  visibleWith_ =
                      GeneratedMessageLite.mutableCopy(visibleWith_);
                }
                // Each occurrence of tag 58 appends one element, so repeated field 7 keeps wire
                // order and allows duplicates.
                visibleWith_.add(s);
                break;
              }
              default: {
                // Tags this class does not handle are stored as unknown fields. A false return,
                // for example on an end-group tag, stops this message's parse loop.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // A parse failure escapes as a RuntimeException that wraps the protobuf exception. The
          // partly filled message is attached, so callers can still inspect the fields read before
          // the error.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // Plain I/O errors are converted into InvalidProtocolBufferException with the unfinished
          // message attached, the same as a malformed-data error.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // MERGE_FROM_STREAM has no return of its own and falls through to this case, so a finished
      // stream merge returns DEFAULT_INSTANCE. The fallthrough warning is suppressed on the method
      // for this reason.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The parser is created lazily with double-checked locking. The volatile field makes the
        // instance built inside the lock visible to threads that skip the lock.
        if (PARSER == null) {
          synchronized (Badge.class) {
            if (PARSER == null) {
              PARSER =
                  new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final Badge DEFAULT_INSTANCE;
  static {
    // The default instance is frozen at class load. Every clear and empty state shares its empty
    // list, which is why mutations copy first.
    DEFAULT_INSTANCE = new Badge();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Badge getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Badge> PARSER;

  public static com.google.protobuf.Parser<Badge> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
