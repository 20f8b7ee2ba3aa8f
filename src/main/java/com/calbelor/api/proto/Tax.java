/*
 * Defines an immutable tax record with four fields (description, currency, amount, excluded),
 * written in and read from the protocol buffer wire format. Reads go through the public getters,
 * while changes go only through the nested Builder, which copies its working instance before each
 * mutation and then calls the private setters. Serialization skips any field that still holds its
 * default, and the encoded size is computed once and cached. The runtime's calls into
 * dynamicMethod create instances, merge two messages, parse a stream field by field, and lazily
 * build a single shared parser.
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
 * Protobuf type {@code com.calbelor.api.proto.Tax}
 */
public final class Tax extends
    GeneratedMessageLite<Tax, Tax.Builder> implements
    // @@protoc_insertion_point(message_implements:com.calbelor.api.proto.Tax)
    TaxOrBuilder {
  /**
   * Strings start as empty rather than null, so the isEmpty checks in writeTo, getSerializedSize
   * and VISIT never see a null value.
   */
  private Tax() {
    description_ = "";
    currency_ = "";
  }
  public static final int DESCRIPTION_FIELD_NUMBER = 1;
  private String description_;
  /**
   * <code>string description = 1;</code>
   */
  public String getDescription() {
    return description_;
  }
  /**
   * <code>string description = 1;</code>
   */
  public ByteString
      getDescriptionBytes() {
    // Builds a new ByteString by UTF-8 encoding on each call, so callers that need the bytes
    // repeatedly should keep the result.
    return ByteString.copyFromUtf8(description_);
  }
  /**
   * <code>string description = 1;</code>
   */
  private void setDescription(
      String value) {
    // Rejects null so that description_ keeps its non-null invariant; an absent value is
    // represented by the empty string instead.
    if (value == null) {
      throw new NullPointerException();
    }
    
    description_ = value;
  }
  /**
   * <code>string description = 1;</code>
   */
  private void clearDescription() {
    
    // The default instance was built by the constructor, so this resets the field to the empty
    // string, which writeTo then omits.
    description_ = getDefaultInstance().getDescription();
  }
  /**
   * <code>string description = 1;</code>
   */
  private void setDescriptionBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Rejects byte sequences that are not valid UTF-8 before decoding them, so the stored string
    // always round-trips to the same bytes.
    checkByteStringIsUtf8(value);
    
    description_ = value.toStringUtf8();
  }

  public static final int CURRENCY_FIELD_NUMBER = 2;
  private String currency_;
  /**
   * <code>string currency = 2;</code>
   */
  public String getCurrency() {
    return currency_;
  }
  /**
   * <code>string currency = 2;</code>
   */
  public ByteString
      getCurrencyBytes() {
    return ByteString.copyFromUtf8(currency_);
  }
  /**
   * <code>string currency = 2;</code>
   */
  private void setCurrency(
      String value) {
    // Same non-null rule as description; a cleared currency is the empty string and is not
    // written.
    if (value == null) {
      throw new NullPointerException();
    }
    
    currency_ = value;
  }
  /**
   * <code>string currency = 2;</code>
   */
  private void clearCurrency() {
    
    currency_ = getDefaultInstance().getCurrency();
  }
  /**
   * <code>string currency = 2;</code>
   */
  private void setCurrencyBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    
    currency_ = value.toStringUtf8();
  }

  public static final int AMOUNT_FIELD_NUMBER = 3;
  private float amount_;
  /**
   * <code>float amount = 3;</code>
   */
  public float getAmount() {
    return amount_;
  }
  /**
   * <code>float amount = 3;</code>
   */
  private void setAmount(float value) {
    
    amount_ = value;
  }
  /**
   * <code>float amount = 3;</code>
   */
  private void clearAmount() {
    
    // Zero is the default for a float field, so a cleared amount is left out of the encoded
    // output.
    amount_ = 0F;
  }

  public static final int EXCLUDED_FIELD_NUMBER = 4;
  private boolean excluded_;
  /**
   * <code>bool excluded = 4;</code>
   */
  public boolean getExcluded() {
    return excluded_;
  }
  /**
   * <code>bool excluded = 4;</code>
   */
  private void setExcluded(boolean value) {
    
    excluded_ = value;
  }
  /**
   * <code>bool excluded = 4;</code>
   */
  private void clearExcluded() {
    
    excluded_ = false;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order, and each is written only when it differs from its
    // default. For example, description "VAT" with all other fields at default produces 5 bytes:
    // tag 10, length 3, then the three characters.
    if (!description_.isEmpty()) {
      output.writeString(1, getDescription());
    }
    if (!currency_.isEmpty()) {
      output.writeString(2, getCurrency());
    }
    // In Java, -0.0F compares equal to 0F, so a negative zero is not written and reads back as
    // 0.0. NaN compares unequal and is written.
    if (amount_ != 0F) {
      output.writeFloat(3, amount_);
    }
    if (excluded_ != false) {
      output.writeBool(4, excluded_);
    }
    // Fields that the parser did not recognise are written back after the known fields, so
    // re-encoding a message keeps data from newer senders.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet. Once computed, the size is cached for good,
    // which holds only because the message is never changed after it is built.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!description_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, getDescription());
    }
    if (!currency_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, getCurrency());
    }
    // A float costs 5 bytes (one tag byte plus four fixed bytes) and a true bool costs 2, so
    // amount 1.5 with excluded true adds 7 bytes.
    if (amount_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(3, amount_);
    }
    if (excluded_ != false) {
      size += CodedOutputStream
        .computeBoolSize(4, excluded_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static Tax parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Each parseFrom overload hands the default instance to the shared lite helper. That helper
    // creates a fresh mutable instance through dynamicMethod and fills it by way of
    // MERGE_FROM_STREAM.
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Tax parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Tax parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Tax parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Tax parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Tax parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Tax parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Tax parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Expects a varint length prefix before the message bytes, so several messages can share one
   * stream.
   */
  public static Tax parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Tax parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Tax parseFrom(
      CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Tax parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // The builder starts from a mutable copy made from the default instance, so it begins with
    // every field at its default.
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Tax prototype) {
    // Starts from the fields of prototype; later setter calls change only the builder's copy,
    // never prototype.
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.calbelor.api.proto.Tax}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Tax, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.calbelor.api.proto.Tax)
      TaxOrBuilder {
    // Construct using com.calbelor.api.proto.Tax.newBuilder()
    private Builder() {
      // The builder owns a private instance to mutate, and build hands that instance out.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string description = 1;</code>
     */
    public String getDescription() {
      return instance.getDescription();
    }
    /**
     * <code>string description = 1;</code>
     */
    public ByteString
        getDescriptionBytes() {
      return instance.getDescriptionBytes();
    }
    /**
     * <code>string description = 1;</code>
     */
    public Builder setDescription(
        String value) {
      // copyOnWrite gives the builder its own instance before the private setter runs, so messages
      // already returned by build stay unchanged.
      copyOnWrite();
      instance.setDescription(value);
      return this;
    }
    /**
     * <code>string description = 1;</code>
     */
    public Builder clearDescription() {
      copyOnWrite();
      instance.clearDescription();
      return this;
    }
    /**
     * <code>string description = 1;</code>
     */
    public Builder setDescriptionBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDescriptionBytes(value);
      return this;
    }

    /**
     * <code>string currency = 2;</code>
     */
    public String getCurrency() {
      return instance.getCurrency();
    }
    /**
     * <code>string currency = 2;</code>
     */
    public ByteString
        getCurrencyBytes() {
      return instance.getCurrencyBytes();
    }
    /**
     * <code>string currency = 2;</code>
     */
    public Builder setCurrency(
        String value) {
      copyOnWrite();
      instance.setCurrency(value);
      return this;
    }
    /**
     * <code>string currency = 2;</code>
     */
    public Builder clearCurrency() {
      copyOnWrite();
      instance.clearCurrency();
      return this;
    }
    /**
     * <code>string currency = 2;</code>
     */
    public Builder setCurrencyBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCurrencyBytes(value);
      return this;
    }

    /**
     * <code>float amount = 3;</code>
     */
    public float getAmount() {
      return instance.getAmount();
    }
    /**
     * <code>float amount = 3;</code>
     */
    public Builder setAmount(float value) {
      copyOnWrite();
      instance.setAmount(value);
      return this;
    }
    /**
     * <code>float amount = 3;</code>
     */
    public Builder clearAmount() {
      copyOnWrite();
      instance.clearAmount();
      return this;
    }

    /**
     * <code>bool excluded = 4;</code>
     */
    public boolean getExcluded() {
      return instance.getExcluded();
    }
    /**
     * <code>bool excluded = 4;</code>
     */
    public Builder setExcluded(boolean value) {
      copyOnWrite();
      instance.setExcluded(value);
      return this;
    }
    /**
     * <code>bool excluded = 4;</code>
     */
    public Builder clearExcluded() {
      copyOnWrite();
      instance.clearExcluded();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.calbelor.api.proto.Tax)
  }
  /**
   * The lite runtime dispatches object-management operations through this single method by passing
   * a MethodToInvoke value. Any value not handled here throws UnsupportedOperationException.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Tax();
      }
      case IS_INITIALIZED: {
        // Returns a non-null value for the initialization check. The message has no required
        // fields, so it is always reported as initialized.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // The visitor receives a has-flag for each field, computed as non-default, on both this
        // and other, and returns the value to keep. When merging, any non-default value from other
        // replaces this value.
        Visitor visitor = (Visitor) arg0;
        Tax other = (Tax) arg1;
        description_ = visitor.visitString(
            !description_.isEmpty(), description_,
            !other.description_.isEmpty(), other.description_);
        currency_ = visitor.visitString(
            !currency_.isEmpty(), currency_,
            !other.currency_.isEmpty(), other.currency_);
        amount_ = visitor.visitFloat(
            amount_ != 0F, amount_,
            other.amount_ != 0F, other.amount_);
        excluded_ = visitor.visitBoolean(
            excluded_ != false, excluded_,
            other.excluded_ != false, other.excluded_);
        if (visitor == MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        // The caller must pass a registry even though this message declares no extensions.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        boolean done = false;
        while (!done) {
          try {
            // readTag returns 0 at the end of input, which ends the loop through case 0.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unrecognised tags are kept in unknownFields. parseUnknownField returns false on
                // an end-group tag, which also stops the loop.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // Each tag is the field number shifted left by 3, combined with the wire type. Field
              // 1 as length-delimited gives 1*8+2=10, and field 2 gives 18.
              case 10: {
                java.lang.String s = input.readStringRequireUtf8();

                // A repeated tag later in the stream overwrites the earlier value, so the last
                // occurrence wins.
                description_ = s;
                break;
              }
              case 18: {
                java.lang.String s = input.readStringRequireUtf8();

                currency_ = s;
                break;
              }
              // Field 3 uses wire type 5 (32-bit fixed), giving 3*8+5=29.
              case 29: {

                amount_ = input.readFloat();
                break;
              }
              // Field 4 uses wire type 0 (varint), giving 4*8+0=32.
              case 32: {

                excluded_ = input.readBool();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors are wrapped in an unchecked exception carrying the partly filled
            // message, so callers can unwrap it to see which fields were read.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // MERGE_FROM_STREAM has no return of its own, so after parsing, control falls through to
      // this case and returns the default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER field creates one shared parser the first
        // time it is requested, and later calls skip the lock.
        if (PARSER == null) {    synchronized (Tax.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<Tax>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // With no required fields, the memoized initialization state is always 1, and setting it
        // does nothing.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:com.calbelor.api.proto.Tax)
  private static final Tax DEFAULT_INSTANCE;
  static {
    // Makes the shared default instance immutable once, when the class loads. It serves as the
    // empty message, the source for new builders and the prototype for parsing.
    Tax defaultInstance = new Tax();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  public static Tax getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Tax> PARSER;

  public static Parser<Tax> parser() {
    // Returns the same lazily created parser that GET_PARSER caches in PARSER.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
