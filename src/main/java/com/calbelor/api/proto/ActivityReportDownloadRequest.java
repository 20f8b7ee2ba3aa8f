/*
 * Defines a protobuf-lite message with three proto3 string fields, source (1), application (2) and
 * fileId (3), along with its Builder, serialization and parse entry points. Each field is a
 * non-null String that starts empty, and empty means unset: writeTo and getSerializedSize skip
 * empty fields, and VISIT reports them as absent. Builder setters call copyOnWrite and then the
 * private mutators, which reject null and, for ByteString input, reject invalid UTF-8. Parsing
 * runs from the static parseFrom methods through GeneratedMessageLite into
 * dynamicMethod(MERGE_FROM_STREAM). That case reads tags until the input ends, and for each field
 * the last value seen wins.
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

public final class ActivityReportDownloadRequest extends
        GeneratedMessageLite<ActivityReportDownloadRequest, ActivityReportDownloadRequest.Builder> implements
        // @@protoc_insertion_point(message_implements:ActivityReportDownloadRequest)
        ActivityReportDownloadRequestOrBuilder {
  /**
   * All three fields start as "", so the getters never return null and the default instance writes
   * no field bytes at all.
   */
  private ActivityReportDownloadRequest() {
    source_ = "";
    application_ = "";
    fileId_ = "";
  }
  public static final int SOURCE_FIELD_NUMBER = 1;
  /**
   * The field is held as a decoded Java String. Byte views are produced only on request.
   */
  private String source_;
  /**
   * <pre>
   *Источних запроса
   * </pre>
   *
   * <code>string source = 1;</code>
   */
  @java.lang.Override
  public String getSource() {
    return source_;
  }
  /**
   * <pre>
   *Источних запроса
   * </pre>
   *
   * <code>string source = 1;</code>
   */
  @java.lang.Override
  public ByteString
      getSourceBytes() {
    // The string is re-encoded to UTF-8 on every call, since no ByteString form is cached.
    return ByteString.copyFromUtf8(source_);
  }
  /**
   * <pre>
   *Источних запроса
   * </pre>
   *
   * <code>string source = 1;</code>
   */
  private void setSource(
      String value) {
    // Null is rejected. Resetting the field goes through clearSource, which restores the empty
    // string.
    if (value == null) {
      throw new NullPointerException();
    }

    source_ = value;
  }
  /**
   * <pre>
   *Источних запроса
   * </pre>
   *
   * <code>string source = 1;</code>
   */
  private void clearSource() {

    // The default instance's source is "" (set in the constructor), so this resets to a value that
    // is also omitted on the wire.
    source_ = getDefaultInstance().getSource();
  }
  /**
   * <pre>
   *Источних запроса
   * </pre>
   *
   * <code>string source = 1;</code>
   */
  private void setSourceBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // checkByteStringIsUtf8 throws IllegalArgumentException for malformed UTF-8. It runs before
    // the assignment, so the field keeps its previous value on failure.
    checkByteStringIsUtf8(value);
    source_ = value.toStringUtf8();

  }

  /**
   * Field number 2 appears on the wire as tag 18 = (2 << 3) | 2.
   */
  public static final int APPLICATION_FIELD_NUMBER = 2;
  private String application_;
  /**
   * <pre>
   *Приложение
   * </pre>
   *
   * <code>string application = 2;</code>
   */
  @java.lang.Override
  public String getApplication() {
    return application_;
  }
  /**
   * <pre>
   *Приложение
   * </pre>
   *
   * <code>string application = 2;</code>
   */
  @java.lang.Override
  public ByteString
      getApplicationBytes() {
    // As with source, a new UTF-8 ByteString is built on every call.
    return ByteString.copyFromUtf8(application_);
  }
  /**
   * <pre>
   *Приложение
   * </pre>
   *
   * <code>string application = 2;</code>
   */
  private void setApplication(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    application_ = value;
  }
  /**
   * <pre>
   *Приложение
   * </pre>
   *
   * <code>string application = 2;</code>
   */
  private void clearApplication() {

    // Restores the empty string taken from the default instance, which also means unset on the
    // wire.
    application_ = getDefaultInstance().getApplication();
  }
  /**
   * <pre>
   *Приложение
   * </pre>
   *
   * <code>string application = 2;</code>
   */
  private void setApplicationBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Invalid UTF-8 bytes throw here and leave application_ unchanged.
    checkByteStringIsUtf8(value);
    application_ = value.toStringUtf8();

  }

  /**
   * Field number 3 appears on the wire as tag 26 = (3 << 3) | 2.
   */
  public static final int FILE_ID_FIELD_NUMBER = 3;
  private String fileId_;
  /**
   * <pre>
   *ID файла
   * </pre>
   *
   * <code>string fileId = 3;</code>
   */
  @java.lang.Override
  public String getFileId() {
    return fileId_;
  }
  /**
   * <pre>
   *ID файла
   * </pre>
   *
   * <code>string fileId = 3;</code>
   */
  @java.lang.Override
  public ByteString
      getFileIdBytes() {
    return ByteString.copyFromUtf8(fileId_);
  }
  /**
   * <pre>
   *ID файла
   * </pre>
   *
   * <code>string fileId = 3;</code>
   */
  private void setFileId(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    fileId_ = value;
  }
  /**
   * <pre>
   *ID файла
   * </pre>
   *
   * <code>string fileId = 3;</code>
   */
  private void clearFileId() {

    // Resets to "", the same value the constructor gives.
    fileId_ = getDefaultInstance().getFileId();
  }
  /**
   * <pre>
   *ID файла
   * </pre>
   *
   * <code>string fileId = 3;</code>
   */
  private void setFileIdBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Invalid UTF-8 bytes throw here and leave fileId_ unchanged.
    checkByteStringIsUtf8(value);
    fileId_ = value.toStringUtf8();

  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Following the proto3 default rule, an empty string is not written. For example, source ""
    // and application "app" produce only field 2. Fields go out in field-number order, followed by
    // any unknown fields.
    if (!source_.isEmpty()) {
      output.writeString(1, getSource());
    }
    if (!application_.isEmpty()) {
      output.writeString(2, getApplication());
    }
    if (!fileId_.isEmpty()) {
      output.writeString(3, getFileId());
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // A cached value of -1 means the size is not yet computed. After the first computation, the
    // stored size is returned.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!source_.isEmpty()) {
      // Each string costs its tag, a varint length and its UTF-8 bytes. For example, "web" costs 1
      // + 1 + 3 = 5 bytes, while a 200-byte string needs a 2-byte length and costs 1 + 2 + 200 =
      // 203.
      size += CodedOutputStream
        .computeStringSize(1, getSource());
    }
    if (!application_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, getApplication());
    }
    if (!fileId_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getFileId());
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Every parseFrom overload passes DEFAULT_INSTANCE as the prototype and differs only in the
   * input type and the optional extension registry.
   */
  public static ActivityReportDownloadRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ActivityReportDownloadRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ActivityReportDownloadRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ActivityReportDownloadRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ActivityReportDownloadRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ActivityReportDownloadRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ActivityReportDownloadRequest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ActivityReportDownloadRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * The delimited forms read a varint length prefix first and then exactly that many bytes, so
   * consecutive messages can share one stream.
   */
  public static ActivityReportDownloadRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ActivityReportDownloadRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ActivityReportDownloadRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ActivityReportDownloadRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * newBuilder() starts from the all-empty default. newBuilder(prototype) starts from a copy of
   * the prototype's three strings.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ActivityReportDownloadRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Getters read the working instance directly. Every mutator calls copyOnWrite before delegating,
   * so a message already built from this builder keeps its values.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ActivityReportDownloadRequest, Builder> implements
      // @@protoc_insertion_point(builder_implements:ActivityReportDownloadRequest)
      ActivityReportDownloadRequestOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *Источних запроса
     * </pre>
     *
     * <code>string source = 1;</code>
     */
    public String getSource() {
      return instance.getSource();
    }
    /**
     * <pre>
     *Источних запроса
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
     *Источних запроса
     * </pre>
     *
     * <code>string source = 1;</code>
     */
    public Builder setSource(
        String value) {
      // Copying first matters because the working instance may still be shared with a message
      // returned by an earlier build.
      copyOnWrite();
      instance.setSource(value);
      return this;
      }
    /**
     * <pre>
     *Источних запроса
     * </pre>
     *
     * <code>string source = 1;</code>
     */
    public Builder clearSource() {  copyOnWrite();
      instance.clearSource();
      return this;
    }
    /**
     * <pre>
     *Источних запроса
     * </pre>
     *
     * <code>string source = 1;</code>
     */
    public Builder setSourceBytes(
        ByteString value) {
      // The UTF-8 check runs inside the instance call, after the copy has been made.
      copyOnWrite();
      instance.setSourceBytes(value);
      return this;
    }

    /**
     * <pre>
     *Приложение
     * </pre>
     *
     * <code>string application = 2;</code>
     */
    public String getApplication() {
      return instance.getApplication();
    }
    /**
     * <pre>
     *Приложение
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
     *Приложение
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
     *Приложение
     * </pre>
     *
     * <code>string application = 2;</code>
     */
    public Builder clearApplication() {  copyOnWrite();
      instance.clearApplication();
      return this;
    }
    /**
     * <pre>
     *Приложение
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
     *ID файла
     * </pre>
     *
     * <code>string fileId = 3;</code>
     */
    public String getFileId() {
      return instance.getFileId();
    }
    /**
     * <pre>
     *ID файла
     * </pre>
     *
     * <code>string fileId = 3;</code>
     */
    public ByteString
        getFileIdBytes() {
      return instance.getFileIdBytes();
    }
    /**
     * <pre>
     *ID файла
     * </pre>
     *
     * <code>string fileId = 3;</code>
     */
    public Builder setFileId(
        String value) {
      copyOnWrite();
      instance.setFileId(value);
      return this;
      }
    /**
     * <pre>
     *ID файла
     * </pre>
     *
     * <code>string fileId = 3;</code>
     */
    public Builder clearFileId() {  copyOnWrite();
      instance.clearFileId();
      return this;
    }
    /**
     * <pre>
     *ID файла
     * </pre>
     *
     * <code>string fileId = 3;</code>
     */
    public Builder setFileIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setFileIdBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:ActivityReportDownloadRequest)
  }

  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ActivityReportDownloadRequest();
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
        Visitor visitor = (Visitor) arg0;
        ActivityReportDownloadRequest other = (ActivityReportDownloadRequest) arg1;
        // proto3 strings have no separate has-bit, so presence is passed to visitString as
        // "non-empty". The visitor then chooses the resulting value for each of the three fields.
        source_ = visitor.visitString(
            !source_.isEmpty(), source_,
            !other.source_.isEmpty(), other.source_);
        application_ = visitor.visitString(
            !application_.isEmpty(), application_,
            !other.application_.isEmpty(), other.application_);
        fileId_ = visitor.visitString(
            !fileId_.isEmpty(), fileId_,
            !other.fileId_.isEmpty(), other.fileId_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {

        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        // The registry must be non-null, even though these string fields never consult it.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        boolean done = false;
        while (!done) {
          try {
            // A tag of 0 means the end of the input or of the current limit, and it stops the
            // loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unrecognised tags are kept in unknownFields so that writeTo emits them again. A
                // false result, on an end-group tag, ends the message.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // 10 = (1 << 3) | 2, meaning field 1 with the length-delimited wire type.
              case 10: {
                // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8,
                // applying the same rule as setSourceBytes to parsed data. A repeated field 1
                // simply overwrites the earlier value.
                String s = input.readStringRequireUtf8();

                source_ = s;
                break;
              }
              // 18 = (2 << 3) | 2, the application field. A later occurrence replaces an earlier
              // one.
              case 18: {
                String s = input.readStringRequireUtf8();

                application_ = s;
                break;
              }
              // 26 = (3 << 3) | 2, the fileId field, again with the last value winning.
              case 26: {
                String s = input.readStringRequireUtf8();

                fileId_ = s;
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so the error is wrapped. The partly
            // parsed message travels with it via setUnfinishedMessage.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Other I/O errors are first turned into an InvalidProtocolBufferException with the
            // same message, so both paths carry the same type.
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // When the parse loop ends, control falls through into this case.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER creates at most one shared parser, even
        // when several threads race here.
        if (PARSER == null) {    synchronized (ActivityReportDownloadRequest.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<
                  ActivityReportDownloadRequest>(
                      DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // Always 1 (initialized), because no field is required. The matching SET case has nothing
        // to record.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:ActivityReportDownloadRequest)
  private static final ActivityReportDownloadRequest DEFAULT_INSTANCE;
  static {
    // The default instance is frozen before any builder or parse method can use it as a prototype.
    DEFAULT_INSTANCE = new ActivityReportDownloadRequest();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ActivityReportDownloadRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<ActivityReportDownloadRequest> parser() {
    // getParserForType goes through dynamicMethod(GET_PARSER), so this returns the lazily created
    // shared parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
  private volatile static Parser<ActivityReportDownloadRequest> PARSER;
}
