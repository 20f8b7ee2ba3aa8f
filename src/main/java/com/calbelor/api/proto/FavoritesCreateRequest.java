/*
 * An immutable request message with four protocol-buffer lite fields (two text fields, an unsigned
 * 32-bit hotel id and a locale) that can be encoded to and decoded from the protobuf wire format.
 * Callers build values through Builder, whose setters copy the wrapped instance when needed and
 * then call the private mutators on it. writeTo and getSerializedSize emit only fields that differ
 * from their defaults, followed by any unknown fields. The static parseFrom methods hand
 * DEFAULT_INSTANCE to the GeneratedMessageLite runtime, which reaches the MERGE_FROM_STREAM case
 * of dynamicMethod. DEFAULT_INSTANCE and the lazily created PARSER are shared by every instance
 * and thread.
 */
package com.calbelor.api.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Fields change only through the private mutators, which only Builder and dynamicMethod call, so
 * an instance that has been handed out does not change afterwards.
 */
public final class FavoritesCreateRequest extends
    GeneratedMessageLite<
        FavoritesCreateRequest, FavoritesCreateRequest.Builder> implements
    FavoritesCreateRequestOrBuilder {
  /**
   * Kept private so that new instances come only from newBuilder, parsing, or the static
   * initializer.
   */
  private FavoritesCreateRequest() {
  }
  public static final int SOURCE_FIELD_NUMBER = 1;
  /**
   * Never null, because the setters reject null. An empty string counts as unset and is left out
   * of the encoded bytes.
   */
  private String source_ = "";
  /**
   * <pre>
   * Request source.
   * </pre>
   *
   * <code>string source = 1;</code>
   */
  public String getSource() {
    return source_;
  }
  /**
   * <pre>
   * Request source.
   * </pre>
   *
   * <code>string source = 1;</code>
   */
  public ByteString
      getSourceBytes() {
    // Encodes the string to UTF-8 again on every call rather than caching the bytes.
    return ByteString.copyFromUtf8(source_);
  }
  /**
   * <pre>
   * Request source.
   * </pre>
   *
   * <code>string source = 1;</code>
   */
  private void setSource(
      String value) {
    // Null is rejected before the field changes. To unset the field, call clearSource, which
    // restores the empty default.
    if (value == null) { throw new NullPointerException(); }
    source_ = value;
  }
  /**
   * <pre>
   * Request source.
   * </pre>
   *
   * <code>string source = 1;</code>
   */
  private void clearSource() {

    // The default instance is never mutated, so this always restores the empty string.
    source_ = getDefaultInstance().getSource();
  }
  /**
   * <pre>
   * Request source.
   * </pre>
   *
   * <code>string source = 1;</code>
   */
  private void setSourceBytes(
      ByteString value) {
    if (value == null) { throw new NullPointerException(); }
    // Invalid UTF-8 makes the runtime throw IllegalArgumentException, which leaves the old value
    // in place.
    checkByteStringIsUtf8(value);
    source_ = value.toStringUtf8();

  }

  public static final int APPLICATION_FIELD_NUMBER = 2;
  private String application_ = "";
  /**
   * <pre>
   * Application identifier.
   * </pre>
   *
   * <code>string application = 2;</code>
   */
  public String getApplication() {
    return application_;
  }
  /**
   * <pre>
   * Application identifier.
   * </pre>
   *
   * <code>string application = 2;</code>
   */
  public ByteString
      getApplicationBytes() {
    return ByteString.copyFromUtf8(application_);
  }
  /**
   * <pre>
   * Application identifier.
   * </pre>
   *
   * <code>string application = 2;</code>
   */
  private void setApplication(
      String value) {
    if (value == null) { throw new NullPointerException(); }
    application_ = value;
  }
  /**
   * <pre>
   * Application identifier.
   * </pre>
   *
   * <code>string application = 2;</code>
   */
  private void clearApplication() {

    application_ = getDefaultInstance().getApplication();
  }
  /**
   * <pre>
   * Application identifier.
   * </pre>
   *
   * <code>string application = 2;</code>
   */
  private void setApplicationBytes(
      ByteString value) {
    if (value == null) { throw new NullPointerException(); }
    checkByteStringIsUtf8(value);
    // The UTF-8 check in the previous line runs first, so only valid text is decoded and stored.
    application_ = value.toStringUtf8();

  }

  public static final int HOTEL_ID_FIELD_NUMBER = 3;
  /**
   * Holds a uint32 in a signed Java int, so wire values above 2147483647 read back as negative
   * numbers; for example, 4294967295 reads back as -1.
   */
  private int hotelId_;
  /**
   * <pre>
   * Hotel identifier.
   * </pre>
   *
   * <code>uint32 hotel_id = 3;</code>
   */
  public int getHotelId() {
    return hotelId_;
  }
  /**
   * <pre>
   * Hotel identifier.
   * </pre>
   *
   * <code>uint32 hotel_id = 3;</code>
   */
  private void setHotelId(int value) {

    // No range check is made. Any int is accepted, and 0 is indistinguishable from unset.
    hotelId_ = value;
  }
  /**
   * <pre>
   * Hotel identifier.
   * </pre>
   *
   * <code>uint32 hotel_id = 3;</code>
   */
  private void clearHotelId() {

    hotelId_ = 0;
  }

  public static final int LOCALE_FIELD_NUMBER = 4;
  private String locale_ = "";
  /**
   * <pre>
   * User locale.
   * </pre>
   *
   * <code>string locale = 4;</code>
   */
  public String getLocale() {
    return locale_;
  }
  /**
   * <pre>
   * User locale.
   * </pre>
   *
   * <code>string locale = 4;</code>
   */
  public ByteString
      getLocaleBytes() {
    return ByteString.copyFromUtf8(locale_);
  }
  /**
   * <pre>
   * User locale.
   * </pre>
   *
   * <code>string locale = 4;</code>
   */
  private void setLocale(
      String value) {
    if (value == null) { throw new NullPointerException(); }
    locale_ = value;
  }
  /**
   * <pre>
   * User locale.
   * </pre>
   *
   * <code>string locale = 4;</code>
   */
  private void clearLocale() {

    locale_ = getDefaultInstance().getLocale();
  }
  /**
   * <pre>
   * User locale.
   * </pre>
   *
   * <code>string locale = 4;</code>
   */
  private void setLocaleBytes(
      ByteString value) {
    if (value == null) { throw new NullPointerException(); }
    checkByteStringIsUtf8(value);
    locale_ = value.toStringUtf8();

  }

  /**
   * Writes the fields in ascending field-number order and skips those holding defaults, so an
   * empty message writes only its unknown fields.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!source_.isEmpty()) {
      output.writeString(1, getSource());
    }
    if (!application_.isEmpty()) {
      output.writeString(2, getApplication());
    }
    if (hotelId_ != 0) {
      // writeUInt32 treats the int as unsigned, so a negative hotelId is written as a five-byte
      // varint.
      output.writeUInt32(3, hotelId_);
    }
    if (!locale_.isEmpty()) {
      output.writeString(4, getLocale());
    }
    // Unknown fields kept from an earlier parse are written back unchanged, so data from newer
    // senders survives a round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The runtime caches the size here, with -1 meaning not yet computed. The cache holds because
    // builders change only their own private copy.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!source_.isEmpty()) {
      // Each size counts the tag byte, a length varint and the UTF-8 bytes; for example, a source
      // of "web" adds 1 + 1 + 3 = 5 bytes.
      size += CodedOutputStream
        .computeStringSize(1, getSource());
    }
    if (!application_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, getApplication());
    }
    if (hotelId_ != 0) {
      // The size covers the tag plus the varint; for example, a hotelId of 300 takes 1 + 2 = 3
      // bytes and a negative id takes 1 + 5 = 6 bytes.
      size += CodedOutputStream
        .computeUInt32Size(3, hotelId_);
    }
    if (!locale_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(4, getLocale());
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static FavoritesCreateRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload hands DEFAULT_INSTANCE to the runtime, which creates a new instance
    // and fills it through MERGE_FROM_STREAM; bad bytes raise InvalidProtocolBufferException.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FavoritesCreateRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FavoritesCreateRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FavoritesCreateRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FavoritesCreateRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FavoritesCreateRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FavoritesCreateRequest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static FavoritesCreateRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FavoritesCreateRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then that many bytes, so several messages can be read
    // one after another from a single stream.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static FavoritesCreateRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FavoritesCreateRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static FavoritesCreateRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Starts from an empty message. The overload that takes a prototype starts from a copy of that
    // message's field values.
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(FavoritesCreateRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Wraps a mutable instance. Getters read from it directly, and each setter or clear call first
   * calls copyOnWrite so that messages already built from this builder keep their values.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        FavoritesCreateRequest, Builder> implements
      FavoritesCreateRequestOrBuilder {
    // Construct using com.calbelor.api.proto.FavoritesCreateRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * Request source.
     * </pre>
     *
     * <code>string source = 1;</code>
     */
    public String getSource() {
      return instance.getSource();
    }
    /**
     * <pre>
     * Request source.
     * </pre>
     *
     * <code>string source = 1;</code>
     */
    public ByteString
        getSourceBytes() {
      return instance.getSourceBytes();
    }
    /**
     * <pre>
     * Request source.
     * </pre>
     *
     * <code>string source = 1;</code>
     */
    public Builder setSource(
        String value) {
      // Without copyOnWrite, a message returned earlier by build() could share this instance and
      // would change along with the builder.
      copyOnWrite();
      instance.setSource(value);
      return this;
    }
    /**
     * <pre>
     * Request source.
     * </pre>
     *
     * <code>string source = 1;</code>
     */
    public Builder clearSource() {
      copyOnWrite();
      instance.clearSource();
      return this;
    }
    /**
     * <pre>
     * Request source.
     * </pre>
     *
     * <code>string source = 1;</code>
     */
    public Builder setSourceBytes(
        ByteString value) {
      copyOnWrite();
      // The same UTF-8 rule as the message-level setter applies here, so invalid bytes throw after
      // copyOnWrite has run and leave the field unchanged.
      instance.setSourceBytes(value);
      return this;
    }

    /**
     * <pre>
     * Application identifier.
     * </pre>
     *
     * <code>string application = 2;</code>
     */
    public String getApplication() {
      return instance.getApplication();
    }
    /**
     * <pre>
     * Application identifier.
     * </pre>
     *
     * <code>string application = 2;</code>
     */
    public ByteString
        getApplicationBytes() {
      return instance.getApplicationBytes();
    }
    /**
     * <pre>
     * Application identifier.
     * </pre>
     *
     * <code>string application = 2;</code>
     */
    public Builder setApplication(
        String value) {
      copyOnWrite();
      instance.setApplication(value);
      return this;
    }
    /**
     * <pre>
     * Application identifier.
     * </pre>
     *
     * <code>string application = 2;</code>
     */
    public Builder clearApplication() {
      copyOnWrite();
      instance.clearApplication();
      return this;
    }
    /**
     * <pre>
     * Application identifier.
     * </pre>
     *
     * <code>string application = 2;</code>
     */
    public Builder setApplicationBytes(
        ByteString value) {
      copyOnWrite();
      instance.setApplicationBytes(value);
      return this;
    }

    /**
     * <pre>
     * Hotel identifier.
     * </pre>
     *
     * <code>uint32 hotel_id = 3;</code>
     */
    public int getHotelId() {
      return instance.getHotelId();
    }
    /**
     * <pre>
     * Hotel identifier.
     * </pre>
     *
     * <code>uint32 hotel_id = 3;</code>
     */
    public Builder setHotelId(int value) {
      copyOnWrite();
      // Any int passes straight through. Values meant above 2147483647 must be given as their
      // negative two's-complement form.
      instance.setHotelId(value);
      return this;
    }
    /**
     * <pre>
     * Hotel identifier.
     * </pre>
     *
     * <code>uint32 hotel_id = 3;</code>
     */
    public Builder clearHotelId() {
      copyOnWrite();
      instance.clearHotelId();
      return this;
    }

    /**
     * <pre>
     * User locale.
     * </pre>
     *
     * <code>string locale = 4;</code>
     */
    public String getLocale() {
      return instance.getLocale();
    }
    /**
     * <pre>
     * User locale.
     * </pre>
     *
     * <code>string locale = 4;</code>
     */
    public ByteString
        getLocaleBytes() {
      return instance.getLocaleBytes();
    }
    /**
     * <pre>
     * User locale.
     * </pre>
     *
     * <code>string locale = 4;</code>
     */
    public Builder setLocale(
        String value) {
      copyOnWrite();
      instance.setLocale(value);
      return this;
    }
    /**
     * <pre>
     * User locale.
     * </pre>
     *
     * <code>string locale = 4;</code>
     */
    public Builder clearLocale() {
      copyOnWrite();
      instance.clearLocale();
      return this;
    }
    /**
     * <pre>
     * User locale.
     * </pre>
     *
     * <code>string locale = 4;</code>
     */
    public Builder setLocaleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setLocaleBytes(value);
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    // Single entry point that the lite runtime calls for creating instances, building, visiting,
    // parsing and reaching the parser.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // Gives a blank instance that parsing and builders then fill.
        return new FavoritesCreateRequest();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // For each field, the visitor receives whether each side holds a non-default value
        // together with both values, and its result is stored back into this instance.
        Visitor visitor = (Visitor) arg0;
        FavoritesCreateRequest other = (FavoritesCreateRequest) arg1;
        source_ = visitor.visitString(!source_.isEmpty(), source_,
            !other.source_.isEmpty(), other.source_);
        application_ = visitor.visitString(!application_.isEmpty(), application_,
            !other.application_.isEmpty(), other.application_);
        hotelId_ = visitor.visitInt(hotelId_ != 0, hotelId_,
            other.hotelId_ != 0, other.hotelId_);
        locale_ = visitor.visitString(!locale_.isEmpty(), locale_,
            !other.locale_.isEmpty(), other.locale_);
        if (visitor == MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        // A null registry is rejected even though this message declares no extensions.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          // Keeps reading until tag 0, which marks the end of input, or until parseUnknownField
          // reports an end-group tag.
          while (!done) {
            // A tag is the field number shifted left by 3 and combined with the wire type. So 10 =
            // 1<<3|2 (source, length-delimited), 18 is field 2, 24 = 3<<3|0 (hotelId, varint) and
            // 34 is field 4.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Tags not listed are stored as unknown fields so that writeTo can emit them
                // again. A false result ends parsing.
                if (!parseUnknownField(
                    tag, input)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // Rejects invalid UTF-8 with InvalidProtocolBufferException. If a field appears
                // more than once, the last value wins.
                String s = input.readStringRequireUtf8();

                source_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                application_ = s;
                break;
              }
              case 24: {

                // Reads a varint and keeps its low 32 bits in the signed field.
                hotelId_ = input.readUInt32();
                break;
              }
              case 34: {
                String s = input.readStringRequireUtf8();

                locale_ = s;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaches the partly filled message to the exception before wrapping it in an unchecked
          // exception.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Plain I/O failures are turned into InvalidProtocolBufferException with the same
          // message text so callers see one exception type.
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // After the parse loop ends, control falls through into this case and returns the default
      // instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER creates a single parser lazily, which all
        // threads then share.
        com.google.protobuf.Parser<FavoritesCreateRequest> parser = PARSER;
        if (parser == null) {
          synchronized (FavoritesCreateRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<FavoritesCreateRequest>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Always reports that the message is initialized, so isInitialized checks never fail for
      // this type.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final FavoritesCreateRequest DEFAULT_INSTANCE;
  static {
    // Builds the one empty instance and makes it immutable. The clear methods, parseFrom and
    // newBuilder all rely on it.
    FavoritesCreateRequest defaultInstance = new FavoritesCreateRequest();
    DEFAULT_INSTANCE = defaultInstance;
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static FavoritesCreateRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Volatile, so a parser stored under the class lock is fully visible to threads that read it
   * without the lock.
   */
  private static volatile com.google.protobuf.Parser<FavoritesCreateRequest> PARSER;

  public static com.google.protobuf.Parser<FavoritesCreateRequest> parser() {
    // Goes through the GET_PARSER case, so the parser is created on first use.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
