/*
 * Defines a protobuf-lite message that holds one optional nested ActivityReport as field 1, along
 * with its Builder, its wire serialization and its static parse entry points. Every parse method
 * hands DEFAULT_INSTANCE to GeneratedMessageLite, which drives dynamicMethod to create a mutable
 * instance and fill it through the MERGE_FROM_STREAM case. The Builder wraps a working instance
 * and calls copyOnWrite before each private mutator, so later builder calls do not alter a message
 * that was already built. writeTo and getSerializedSize use the same presence test on the field,
 * and the size is cached in memoizedSerializedSize.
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

public final class ActivityReportContainer extends
        GeneratedMessageLite<ActivityReportContainer, ActivityReportContainer.Builder> implements
        // @@protoc_insertion_point(message_implements:ActivityReportContainer)
        ActivityReportContainerOrBuilder {
  /**
   * The constructor leaves activityReport_ null, which means "not set". Instances come only from
   * the static default, from NEW_MUTABLE_INSTANCE, or through builders.
   */
  private ActivityReportContainer() {
  }
  public static final int ACTIVITY_REPORT_FIELD_NUMBER = 1;
  /**
   * Null is the absent state. hasActivityReport tests for null, and getActivityReport returns the
   * shared default instance instead, so the public getter never hands out null.
   */
  private ActivityReport activityReport_;
  /**
   * <pre>
   *Информфция по статистике
   * </pre>
   *
   * <code>optional .ActivityReport activityReport = 1;</code>
   */
  @java.lang.Override
  public boolean hasActivityReport() {
    return activityReport_ != null;
  }
  /**
   * <pre>
   *Информфция по статистике
   * </pre>
   *
   * <code>optional .ActivityReport activityReport = 1;</code>
   */
  @java.lang.Override
  public ActivityReport getActivityReport() {
    return activityReport_ == null ? ActivityReport.getDefaultInstance() : activityReport_;
  }
  /**
   * <pre>
   *Информфция по статистике
   * </pre>
   *
   * <code>optional .ActivityReport activityReport = 1;</code>
   */
  private void setActivityReport(ActivityReport value) {
    // Null is rejected here because storing it would quietly turn the call into a clear, since
    // hasActivityReport would then report false. Use clearActivityReport to unset the field.
    if (value == null) {
      throw new NullPointerException();
    }
    activityReport_ = value;
    
    }
  /**
   * <pre>
   *Информфция по статистике
   * </pre>
   *
   * <code>optional .ActivityReport activityReport = 1;</code>
   */
  private void setActivityReport(
      ActivityReport.Builder builderForValue) {
    // Stores the message that the builder produces at the moment of the call.
    activityReport_ = builderForValue.build();
    
  }
  /**
   * <pre>
   *Информфция по статистике
   * </pre>
   *
   * <code>optional .ActivityReport activityReport = 1;</code>
   */
  private void mergeActivityReport(ActivityReport value) {
    // The two messages are merged only when a real, non-default value is already held. For
    // example, if the held report has field A set and value has field B set, the result has both.
    // Otherwise value simply replaces the field. buildPartial skips the initialization check.
    if (activityReport_ != null &&
        activityReport_ != ActivityReport.getDefaultInstance()) {
      activityReport_ =
        ActivityReport.newBuilder(activityReport_).mergeFrom(value).buildPartial();
    } else {
      activityReport_ = value;
    }
    
  }
  /**
   * <pre>
   *Информфция по статистике
   * </pre>
   *
   * <code>optional .ActivityReport activityReport = 1;</code>
   */
  private void clearActivityReport() {  activityReport_ = null;
    
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Field 1 is written only when present, as a length-delimited nested message. Unknown fields
    // kept from parsing are appended after it, so a parse-then-write round trip keeps them.
    if (activityReport_ != null) {
      output.writeMessage(1, getActivityReport());
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // A cached value of -1 means the size has not been computed yet. Any other value is returned
    // without recounting.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (activityReport_ != null) {
      // The cost counts the tag, the length prefix and the nested body. For example, a 20-byte
      // nested report costs 1 + 1 + 20 = 22 bytes.
      size += CodedOutputStream
        .computeMessageSize(1, getActivityReport());
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Every parseFrom overload passes DEFAULT_INSTANCE as the prototype and differs only in the
   * input type and the optional extension registry.
   */
  public static ActivityReportContainer parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ActivityReportContainer parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ActivityReportContainer parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ActivityReportContainer parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ActivityReportContainer parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ActivityReportContainer parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ActivityReportContainer parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ActivityReportContainer parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * The delimited forms first read a varint length and then exactly that many bytes, so several
   * messages can be read one after another from the same stream.
   */
  public static ActivityReportContainer parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ActivityReportContainer parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ActivityReportContainer parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ActivityReportContainer parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * newBuilder() starts from the empty default. newBuilder(prototype) starts from a copy of the
   * prototype's fields.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ActivityReportContainer prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Reads on the Builder go straight to the working instance. Writes call copyOnWrite first and
   * then the message's private mutator, which is the only way in from outside the class.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ActivityReportContainer, Builder> implements
      // @@protoc_insertion_point(builder_implements:ActivityReportContainer)
      ActivityReportContainerOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *Информфция по статистике
     * </pre>
     *
     * <code>optional .ActivityReport activityReport = 1;</code>
     */
    public boolean hasActivityReport() {
      return instance.hasActivityReport();
    }
    /**
     * <pre>
     *Информфция по статистике
     * </pre>
     *
     * <code>optional .ActivityReport activityReport = 1;</code>
     */
    public ActivityReport getActivityReport() {
      return instance.getActivityReport();
    }
    /**
     * <pre>
     *Информфция по статистике
     * </pre>
     *
     * <code>optional .ActivityReport activityReport = 1;</code>
     */
    public Builder setActivityReport(ActivityReport value) {
      copyOnWrite();
      instance.setActivityReport(value);
      return this;
      }
    /**
     * <pre>
     *Информфция по статистике
     * </pre>
     *
     * <code>optional .ActivityReport activityReport = 1;</code>
     */
    public Builder setActivityReport(
        ActivityReport.Builder builderForValue) {
      copyOnWrite();
      instance.setActivityReport(builderForValue);
      return this;
    }
    /**
     * <pre>
     *Информфция по статистике
     * </pre>
     *
     * <code>optional .ActivityReport activityReport = 1;</code>
     */
    public Builder mergeActivityReport(ActivityReport value) {
      copyOnWrite();
      instance.mergeActivityReport(value);
      return this;
    }
    /**
     * <pre>
     *Информфция по статистике
     * </pre>
     *
     * <code>optional .ActivityReport activityReport = 1;</code>
     */
    public Builder clearActivityReport() {  copyOnWrite();
      instance.clearActivityReport();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:ActivityReportContainer)
  }

  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    // Single hook through which the lite runtime asks for instances, builders, merging, parsing
    // and metadata. Each MethodToInvoke value is served by one case.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ActivityReportContainer();
      }
      case IS_INITIALIZED: {
        // A non-null result signals "initialized". With no required fields, there is nothing to
        // check.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // There are no repeated or map fields to freeze, so this case has nothing to do.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        ActivityReportContainer other = (ActivityReportContainer) arg1;
        // Hands this field and the other message's field to the visitor, which decides the
        // combined value.
        activityReport_ = visitor.visitMessage(activityReport_, other.activityReport_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {

        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        // The registry must be non-null. Callers without extensions pass an empty registry.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        boolean done = false;
        while (!done) {
          try {
            // readTag returns 0 at the end of the input or at the current limit, which ends the
            // loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // parseUnknownField stores tags it does not recognise in unknownFields. It returns
                // false on an end-group tag, which ends this message.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // 10 = (field 1 << 3) | wire type 2 (length-delimited) = 8 + 2.
              case 10: {
                // The old value is captured before readMessage overwrites the field. A second
                // occurrence of field 1 in the stream is therefore merged into the first instead
                // of replacing it.
                ActivityReport.Builder subBuilder = null;
                if (activityReport_ != null) {
                  subBuilder = activityReport_.toBuilder();
                }
                activityReport_ = input.readMessage(ActivityReport.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(activityReport_);
                  activityReport_ = subBuilder.buildPartial();
                }

                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so the error travels wrapped.
            // setUnfinishedMessage attaches the partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures are first turned into an InvalidProtocolBufferException with the
            // same text, so both paths carry the same exception type.
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // When the parse loop finishes, control falls through into this case, which is why the
      // fallthrough warning is suppressed.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking. The volatile PARSER lets the unlocked check see a fully
        // constructed parser, and the second check inside the lock stops two threads from each
        // creating one.
        if (PARSER == null) {    synchronized (ActivityReportContainer.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<
                  ActivityReportContainer>(
                      DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // Always 1 (initialized), because there are no required fields. The SET case therefore has
        // nothing to store.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:ActivityReportContainer)
  private static final ActivityReportContainer DEFAULT_INSTANCE;
  static {
    // The default instance is frozen in the static initializer, before any parse method or builder
    // can use it as a prototype.
    DEFAULT_INSTANCE = new ActivityReportContainer();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ActivityReportContainer getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<ActivityReportContainer> parser() {
    // getParserForType asks dynamicMethod for GET_PARSER, so every caller shares the one lazily
    // created parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
  private volatile static Parser<ActivityReportContainer> PARSER;
}
