/*
 * Defines a lite protocol-buffer message of proposal options. Each of its 30 fields holds a small
 * wrapper message instead of a bare value, so a field counts as present exactly when its wrapper
 * reference is not null. Four wrapper types carry the payloads: UintOption, BoolOption,
 * StringOption and StringUintMapOption. Each Builder copies its working instance on write and then
 * calls the private setters. Bytes enter through the static parseFrom methods into the
 * MERGE_FROM_STREAM branch of dynamicMethod and leave through writeTo, whose byte count
 * getSerializedSize must match and caches.
 */
package com.calbelor.api.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

/**
 * Outer message with up to 30 optional wrapped values, numbered 1 to 30. Each accessor group reads
 * one nullable reference, where null means the field was never set. Serialization visits the
 * fields in ascending number order, and parsing merges repeated occurrences of a field into what
 * is already stored.
 */
@SuppressWarnings({"all", "unchecked"})
public final class ProposalOptions extends
        GeneratedMessageLite<ProposalOptions,
                ProposalOptions.Builder> implements
        ProposalOptionsOrBuilder {
    // Private, so instances come only from the static default, the NEW_MUTABLE_INSTANCE branch and
    // builders. Every wrapper reference starts null, so a fresh message has no field present and
    // encodes to nothing but its unknown fields.
    private ProposalOptions() {
    }

    // Wraps one unsigned 32-bit number. Used as a field of ProposalOptions, it lets an explicit 0
    // be told apart from absence, because the outer has-method tests the wrapper reference and
    // never looks at the number.
    public static final class UintOption extends
            GeneratedMessageLite<UintOption, UintOption.Builder> implements
            UintOptionOrBuilder {
        /**
         * val_ starts at the Java default 0, which is also the value writeTo omits, so a new
         * instance encodes to zero bytes.
         */
        private UintOption() {
        }

        /**
         * Field 1 with varint wire type gives the tag byte 8 (1 << 3 | 0) that MERGE_FROM_STREAM
         * matches. Changing this number means changing that case label and the literal 1 passed in
         * writeTo and getSerializedSize as well.
         */
        public static final int VAL_FIELD_NUMBER = 1;
        /**
         * Holds the unsigned value in a signed int. Values up to 2147483647 read normally, while
         * larger ones show up negative: 4294967295 on the wire reads back as -1 and is written out
         * again as the same five-byte varint.
         */
        private int val_;

        /**
         * Returns 0 both when the value was never set and when it was set to 0, since the encoding
         * writes neither case.
         */
        public int getVal() {
            return val_;
        }

        /**
         * Private, reached only through Builder.setVal after copyOnWrite, so an already built
         * message is not changed through it. Any int is accepted, negatives included, and is
         * treated as unsigned on the wire.
         */
        private void setVal(
                int value) {
            val_ = value;
        }

        /**
         * Resets to 0, which is exactly the state that writeTo and getSerializedSize treat as
         * absent.
         */
        private void clearVal() {
            val_ = 0;
        }

        /**
         * Writes only non-default content, followed by any fields kept from parsing that this type
         * does not know. The bytes must agree with getSerializedSize, which enclosing messages use
         * for the length prefix written before this one.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Zero is skipped: with val 0 nothing is written, and a reader that finds no field 1
            // sees 0 again, so the round trip still holds.
            if (val_ != 0) {
                output.writeUInt32(1, val_);
            }
            // Unrecognized fields gathered by parseUnknownField are written back last, so fields
            // this type cannot read survive a parse and re-write.
            unknownFields.writeTo(output);
        }

        /**
         * Computes the encoded length once and keeps it in memoizedSerializedSize, so repeated
         * calls by enclosing messages skip the field walk.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 marks the size as not yet computed. Any other value, including 0 for an empty
            // message, is returned at once.
            if (size != -1) return size;

            size = 0;
            // One tag byte plus the varint. Val 5 gives 1 + 1 = 2 bytes and val 300 gives 1 + 2 =
            // 3. A negative value such as -1 is sized as a five-byte unsigned varint, so 6 bytes
            // in all.
            if (val_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(1, val_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload hands its input and DEFAULT_INSTANCE, which supplies the parser,
         * to the base-class routine. Malformed bytes surface as InvalidProtocolBufferException.
         */
        public static com.calbelor.api.proto.ProposalOptions.UintOption parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * The registry travels down to MERGE_FROM_STREAM. That branch rejects null with a
         * NullPointerException and otherwise uses the registry only for that check.
         */
        public static com.calbelor.api.proto.ProposalOptions.UintOption parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static com.calbelor.api.proto.ProposalOptions.UintOption parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static com.calbelor.api.proto.ProposalOptions.UintOption parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static com.calbelor.api.proto.ProposalOptions.UintOption parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static com.calbelor.api.proto.ProposalOptions.UintOption parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message. To read several messages from one stream,
         * use parseDelimitedFrom instead.
         */
        public static com.calbelor.api.proto.ProposalOptions.UintOption parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static com.calbelor.api.proto.ProposalOptions.UintOption parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint byte-length prefix before the message bytes, as writeDelimitedTo
         * produces. It stops after that many bytes, so the stream is left at the next message, and
         * it returns null if the stream is already at its end.
         */
        public static com.calbelor.api.proto.ProposalOptions.UintOption parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static com.calbelor.api.proto.ProposalOptions.UintOption parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from the coded stream's current position until readTag yields 0, either at the end
         * of input or at a length limit pushed by an enclosing reader.
         */
        public static com.calbelor.api.proto.ProposalOptions.UintOption parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static com.calbelor.api.proto.ProposalOptions.UintOption parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from DEFAULT_INSTANCE, so the builder begins with val 0.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * Starts the builder with the prototype's value. Changes made through the builder go to
         * the builder's own instance, not to the prototype.
         */
        public static Builder newBuilder(com.calbelor.api.proto.ProposalOptions.UintOption prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Mutable front for UintOption. Reads go straight to the wrapped instance, and each setter
         * calls copyOnWrite first so that a message already returned by build() keeps its value.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        com.calbelor.api.proto.ProposalOptions.UintOption, Builder> implements
                com.calbelor.api.proto.ProposalOptions.UintOptionOrBuilder {
            // Construct using com.calbelor.api.proto.ProposalOptions.UintOption.newBuilder()
            private Builder() {
                // The default instance serves only as the starting template; the builder never
                // writes into it.
                super(DEFAULT_INSTANCE);
            }

            public int getVal() {
                return instance.getVal();
            }

            public Builder setVal(int value) {
                // Must run before the change, or the write could land in an instance that build()
                // has already handed out.
                copyOnWrite();
                instance.setVal(value);
                return this;
            }

            public Builder clearVal() {
                copyOnWrite();
                instance.clearVal();
                return this;
            }
        }

        /**
         * Single entry point through which the base class asks for instances, builders, parsers,
         * merging and stream parsing. The MethodToInvoke value picks the branch, and arg0 and arg1
         * carry that branch's inputs.
         */
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Fresh mutable instance with val 0, which the base class fills when parsing or
                // copying.
                case NEW_MUTABLE_INSTANCE: {
                    return new UintOption();
                }
                // Answers with the default instance rather than null. No field of this type is
                // checked, so the answer never depends on the contents.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Nothing to freeze: the only field is a primitive int.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merges field by field: arg0 is the visitor and arg1 the other message, and the
                // visitor's result replaces val_.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.calbelor.api.proto.ProposalOptions.UintOption other = (com.calbelor.api.proto.ProposalOptions.UintOption) arg1;
                    // Presence is inferred from non-zero. When merging, the other value wins only
                    // if it is non-zero: val 5 merged into val 3 gives 5, while val 0 merged into
                    // val 3 leaves 3.
                    val_ = visitor.visitInt(val_ != 0, val_,
                            other.val_ != 0, other.val_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                // Reads fields from arg0 into this instance until a zero tag or an end-group tag
                // ends the loop.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    // A null registry is refused up front, even though this type uses it nowhere
                    // else.
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of input or at the current length
                            // limit, which the next case turns into loop exit.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Every tag other than 0 and 8 is kept as an unknown field, and an
                                // end-group tag makes parseUnknownField return false, which ends
                                // the loop. The order of case labels does not matter in a Java
                                // switch, so tag 8 still reaches its own case below.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 means field 1 in varint form. If the field appears more
                                // than once, the last value wins: 2 then 7 leaves 7.
                                case 8: {

                                    // readUInt32 returns the raw 32 bits as an int, so 4294967295
                                    // becomes -1 here.
                                    val_ = input.readUInt32();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the parse error is
                            // wrapped in a RuntimeException. The partly filled instance is
                            // attached through setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException with the same message, so both kinds
                            // of failure leave in the same wrapped form.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Reached directly, and also by falling through from MERGE_FROM_STREAM, whose
                // block ends without a return or break. Either way the shared default instance is
                // returned, while the parsed values stay in this instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates the parser on first request with double-checked locking. The
                // unsynchronized read keeps later calls lock-free, and the second check inside the
                // class lock stops two racing threads from each creating one.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (com.calbelor.api.proto.ProposalOptions.UintOption.class) {
                            if (PARSER == null) {
                                // The parser makes new instances modelled on DEFAULT_INSTANCE and
                                // fills them through MERGE_FROM_STREAM.
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                // Always reports 1, which matches IS_INITIALIZED checking nothing.
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                // Nothing to record, because the answer above is fixed.
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            // Reached only for a MethodToInvoke value that has no case above.
            throw new UnsupportedOperationException();
        }

        /**
         * Shared immutable template with val 0. ProposalOptions getters return it for unset
         * fields, and builders and the parser start from it.
         */
        private static final com.calbelor.api.proto.ProposalOptions.UintOption DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new com.calbelor.api.proto.ProposalOptions.UintOption();
            // Frozen through the MAKE_IMMUTABLE branch before any other code can see it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static com.calbelor.api.proto.ProposalOptions.UintOption getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * volatile, so a parser assigned inside the lock is seen fully constructed by threads that
         * read it without the lock.
         */
        private static volatile com.google.protobuf.Parser<com.calbelor.api.proto.ProposalOptions.UintOption> PARSER;

        /**
         * Goes through getParserForType, which ends in the GET_PARSER branch and its lazily
         * created parser.
         */
        public static com.google.protobuf.Parser<com.calbelor.api.proto.ProposalOptions.UintOption> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    // Read-only view shared by UintOption and its Builder, so code can read val without knowing
    // which of the two it holds.
    public interface UintOptionOrBuilder extends MessageLiteOrBuilder {
        int getVal();
    }

    // Wraps one boolean. As a field of ProposalOptions it can carry an explicit false that the
    // outer has-method still reports as present.
    public static final class BoolOption extends
            GeneratedMessageLite<BoolOption, BoolOption.Builder> implements
            BoolOptionOrBuilder {
        /**
         * val_ starts false, the value writeTo omits, so a new instance encodes to zero bytes.
         */
        private BoolOption() {
        }

        /**
         * Field 1 with varint wire type, tag 8: the same tag byte UintOption uses, with the value
         * read and written as a bool instead.
         */
        public static final int VAL_FIELD_NUMBER = 1;
        private boolean val_;

        /**
         * Returns false both when unset and when set to false.
         */
        public boolean getVal() {
            return val_;
        }

        /**
         * Private, reached only through Builder.setVal after copyOnWrite.
         */
        private void setVal(
                boolean value) {
            val_ = value;
        }

        /**
         * Returns to false, the state that serialization skips.
         */
        private void clearVal() {
            val_ = false;
        }

        /**
         * Only true produces bytes, then unknown fields follow. The result must match
         * getSerializedSize.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // true encodes as tag 8 followed by the byte 1, two bytes in all. false writes nothing
            // and reads back as false.
            if (val_ != false) {
                output.writeBool(1, val_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Same caching scheme as UintOption: -1 means not yet computed, and the first result is
         * stored in memoizedSerializedSize.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // computeBoolSize counts one tag byte and one value byte, so true gives 2 and false
            // gives 0.
            if (val_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(1, val_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses through the base-class routine with DEFAULT_INSTANCE as prototype; malformed
         * input raises InvalidProtocolBufferException.
         */
        public static com.calbelor.api.proto.ProposalOptions.BoolOption parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static com.calbelor.api.proto.ProposalOptions.BoolOption parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static com.calbelor.api.proto.ProposalOptions.BoolOption parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static com.calbelor.api.proto.ProposalOptions.BoolOption parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static com.calbelor.api.proto.ProposalOptions.BoolOption parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static com.calbelor.api.proto.ProposalOptions.BoolOption parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static com.calbelor.api.proto.ProposalOptions.BoolOption parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static com.calbelor.api.proto.ProposalOptions.BoolOption parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, leaving the stream at the
         * next message. It returns null when the stream is already at its end.
         */
        public static com.calbelor.api.proto.ProposalOptions.BoolOption parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static com.calbelor.api.proto.ProposalOptions.BoolOption parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.calbelor.api.proto.ProposalOptions.BoolOption parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static com.calbelor.api.proto.ProposalOptions.BoolOption parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from DEFAULT_INSTANCE, so the builder begins with val false.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(com.calbelor.api.proto.ProposalOptions.BoolOption prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Builder for BoolOption; each change goes through copyOnWrite so that messages already
         * built stay unchanged.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        com.calbelor.api.proto.ProposalOptions.BoolOption, Builder> implements
                com.calbelor.api.proto.ProposalOptions.BoolOptionOrBuilder {
            // Construct using com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean getVal() {
                return instance.getVal();
            }

            public Builder setVal(boolean value) {
                // Copies first, so setting false on a builder never touches a message that build()
                // has already returned.
                copyOnWrite();
                instance.setVal(value);
                return this;
            }

            public Builder clearVal() {
                copyOnWrite();
                instance.clearVal();
                return this;
            }
        }

        /**
         * Same dispatch as in UintOption, with the field handled as a bool.
         */
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BoolOption();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // No collection to freeze; the single field is a primitive.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.calbelor.api.proto.ProposalOptions.BoolOption other = (com.calbelor.api.proto.ProposalOptions.BoolOption) arg1;
                    // When merging, true in the other message overrides, while false there counts
                    // as absent. So false merged into true leaves true, and merging can never turn
                    // a stored true back to false.
                    val_ = visitor.visitBoolean(val_ != false, val_,
                            other.val_ != false, other.val_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                // Fills this instance from arg0 until tag 0 or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags other than 8 are kept as unknown fields and re-emitted by
                                // writeTo; an end-group tag stops the loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8: readBool treats any non-zero varint as true, so a stored
                                // 2 reads as true. The last occurrence wins.
                                case 8: {

                                    val_ = input.readBool();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the parse error, with the partial instance attached, because
                            // this method cannot throw checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through at the end of MERGE_FROM_STREAM; it returns the
                // shared default, not the filled instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Lazy, lock-guarded creation of the single parser for BoolOption.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (com.calbelor.api.proto.ProposalOptions.BoolOption.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                // Always 1: no field here needs checking.
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Immutable template with val false, returned for every unset BoolOption field of
         * ProposalOptions.
         */
        private static final com.calbelor.api.proto.ProposalOptions.BoolOption DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new com.calbelor.api.proto.ProposalOptions.BoolOption();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static com.calbelor.api.proto.ProposalOptions.BoolOption getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<com.calbelor.api.proto.ProposalOptions.BoolOption> PARSER;

        /**
         * Returns the parser from GET_PARSER, creating it on first use.
         */
        public static com.google.protobuf.Parser<com.calbelor.api.proto.ProposalOptions.BoolOption> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    // Read-only view common to BoolOption and its Builder.
    public interface BoolOptionOrBuilder extends MessageLiteOrBuilder {
        boolean getVal();
    }

    // Wraps one UTF-8 string. As a field of ProposalOptions, an explicit empty string stays
    // distinguishable from an unset field.
    public static final class StringOption extends
            GeneratedMessageLite<StringOption, StringOption.Builder> implements
            StringOptionOrBuilder {
        /**
         * val_ begins as "", so getVal never returns null; setVal and setValBytes refuse null,
         * which keeps that true.
         */
        private StringOption() {
            val_ = "";
        }

        /**
         * Field 1 with length-delimited wire type: tag 10 (1 << 3 | 2), matched in
         * MERGE_FROM_STREAM.
         */
        public static final int VAL_FIELD_NUMBER = 1;
        private String val_;

        public String getVal() {
            return val_;
        }

        /**
         * Encodes val_ to UTF-8 on every call, so each call produces a new ByteString.
         */
        public ByteString
        getValBytes() {
            return ByteString.copyFromUtf8(val_);
        }

        /**
         * Private, reached only through the builder after copyOnWrite. Refusing null lets writeTo
         * and getSerializedSize call isEmpty without a check.
         */
        private void setVal(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            val_ = value;
        }

        /**
         * Restores "" by reading it from the default instance, whose constructor set it.
         */
        private void clearVal() {

            val_ = getDefaultInstance().getVal();
        }

        /**
         * Validates before assigning, so invalid UTF-8 throws while val_ still holds its old
         * value. Valid bytes are decoded and stored as a String.
         */
        private void setValBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            val_ = value.toStringUtf8();
        }

        /**
         * Writes the string only if it is non-empty, then unknown fields; byte for byte it must
         * match getSerializedSize.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The empty string is skipped, as 0 and false are in the other wrappers, and reads
            // back as "".
            if (!val_.isEmpty()) {
                output.writeString(1, getVal());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Cached like the other wrappers; -1 marks a size not yet computed.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Size is tag + length varint + UTF-8 bytes. "sea" gives 1 + 1 + 3 = 5, "é" gives 1 +
            // 1 + 2 = 4 because it takes two UTF-8 bytes, and a 200-byte string needs a two-byte
            // length, giving 203.
            if (!val_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getVal());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parsing rejects strings that are not valid UTF-8, reporting
         * InvalidProtocolBufferException.
         */
        public static com.calbelor.api.proto.ProposalOptions.StringOption parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringOption parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringOption parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringOption parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringOption parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringOption parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringOption parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringOption parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Length-prefixed read of one StringOption; returns null if the stream is already at its
         * end.
         */
        public static com.calbelor.api.proto.ProposalOptions.StringOption parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringOption parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringOption parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringOption parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from DEFAULT_INSTANCE, so the builder begins with "".
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(com.calbelor.api.proto.ProposalOptions.StringOption prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Builder for StringOption. It accepts the value as a String or as UTF-8 bytes, and both
         * paths end in the private setters after copyOnWrite.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        com.calbelor.api.proto.ProposalOptions.StringOption, Builder> implements
                com.calbelor.api.proto.ProposalOptions.StringOptionOrBuilder {
            // Construct using com.calbelor.api.proto.ProposalOptions.StringOption.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public String getVal() {
                return instance.getVal();
            }

            /**
             * Re-encodes the current value; each call returns a new ByteString.
             */
            public ByteString
            getValBytes() {
                return instance.getValBytes();
            }

            public Builder setVal(
                    String value) {
                // Copies before writing, so a null argument, which the private setter rejects, has
                // still cost a copy but left earlier built messages intact.
                copyOnWrite();
                instance.setVal(value);
                return this;
            }

            public Builder clearVal() {
                copyOnWrite();
                instance.clearVal();
                return this;
            }

            /**
             * Bytes go through the same UTF-8 check as in the message, so invalid input throws
             * without storing anything.
             */
            public Builder setValBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setValBytes(value);
                return this;
            }
        }

        /**
         * Same dispatch as the other wrappers, with the field handled as a string.
         */
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StringOption();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Strings are immutable in Java, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.calbelor.api.proto.ProposalOptions.StringOption other = (com.calbelor.api.proto.ProposalOptions.StringOption) arg1;
                    // Non-empty means present. When merging, a non-empty other string replaces the
                    // stored one ("lake" over "sea" gives "lake"), while "" merged into "sea"
                    // leaves "sea".
                    val_ = visitor.visitString(!val_.isEmpty(), val_,
                            !other.val_.isEmpty(), other.val_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                // Fills this instance from arg0 until tag 0 or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags other than 10 are kept as unknown fields; an end-group tag
                                // ends the loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10: readStringRequireUtf8 rejects invalid UTF-8 with
                                // InvalidProtocolBufferException, which the catch below wraps. A
                                // repeated field keeps the last string.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    val_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through from MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Lazy, lock-guarded creation of the StringOption parser.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (com.calbelor.api.proto.ProposalOptions.StringOption.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

        /**
         * Immutable template holding "", returned for unset string fields of ProposalOptions and
         * read by clearVal.
         */
        private static final com.calbelor.api.proto.ProposalOptions.StringOption DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new com.calbelor.api.proto.ProposalOptions.StringOption();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static com.calbelor.api.proto.ProposalOptions.StringOption getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<com.calbelor.api.proto.ProposalOptions.StringOption> PARSER;

        /**
         * Returns the parser from GET_PARSER.
         */
        public static com.google.protobuf.Parser<com.calbelor.api.proto.ProposalOptions.StringOption> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    // Read-only view shared by StringOption and its Builder, offering the value both as a String
    // and as UTF-8 bytes.
    public interface StringOptionOrBuilder extends MessageLiteOrBuilder {
        String getVal();

        ByteString getValBytes();
    }

    // Holds a map from string keys to unsigned 32-bit values. It is encoded as repeated entry
    // messages under field 1, and a key stored with value 0 still counts as present in the map.
    public static final class StringUintMapOption extends
            GeneratedMessageLite<StringUintMapOption, StringUintMapOption.Builder> implements
            StringUintMapOptionOrBuilder {
        /**
         * val_ starts as the shared empty map from the field initializer.
         */
        private StringUintMapOption() {
        }

        /**
         * Lazy holder: the entry template, with key type STRING defaulting to "" and value type
         * UINT32 defaulting to 0, is created on the first serialize, size or parse call that
         * touches it. Class initialization of the enclosing type does not create it.
         */
        private static final class ValDefaultEntryHolder {
            static final MapEntryLite<
                    String, Integer> defaultEntry =
                    MapEntryLite
                            .<String, Integer>newDefaultInstance(
                                    WireFormat.FieldType.STRING,
                                    "",
                                    WireFormat.FieldType.UINT32,
                                    0);
        }
        /**
         * Starts as MapFieldLite.emptyMapField(), a shared immutable empty map.
         * internalGetMutableVal swaps in a mutable copy before the first write.
         */
        private MapFieldLite<
                String, Integer> val_ =
                MapFieldLite.emptyMapField();
        ;

        /**
         * Read path; it returns the current map without copying.
         */
        private MapFieldLite<String, Integer>
        internalGetVal() {
            return val_;
        }

        /**
         * Copy on first write: an immutable map, whether the shared empty one or one frozen by
         * MAKE_IMMUTABLE, is replaced by a mutable copy before being returned. A frozen map is
         * therefore never modified in place.
         */
        private MapFieldLite<String, Integer>
        internalGetMutableVal() {
            if (!val_.isMutable()) {
                val_ = val_.mutableCopy();
            }
            return val_;
        }

        /**
         * Number of distinct keys; putting an existing key again does not raise it.
         */
        public int getValCount() {
            return internalGetVal().size();
        }
        /**
         * A null key throws NullPointerException rather than answering false.
         */
        public boolean containsVal(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetVal().containsKey(key);
        }

        /**
         * Deprecated alias that returns the same read-only view as getValMap.
         */
        @Deprecated
        public Map<String, Integer> getVal() {
            return getValMap();
        }

        /**
         * Wraps the map in unmodifiableMap, so callers cannot change entries through the returned
         * map.
         */
        public Map<String, Integer> getValMap() {
            return Collections.unmodifiableMap(
                    internalGetVal());
        }

        /**
         * containsKey is checked first, so a stored 0 is returned rather than the default. With
         * {"twin": 2}, ("twin", 9) gives 2 and ("king", 9) gives 9.
         */
        public int getValOrDefault(String key, int defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, Integer> map =
                    internalGetVal();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * Missing keys throw IllegalArgumentException and null keys throw NullPointerException, so
         * a returned value always came from the map.
         */
        public int getValOrThrow(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, Integer> map =
                    internalGetVal();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        /**
         * Private; only the Builder reaches it, and always after copyOnWrite.
         */
        private Map<String, Integer>
        getMutableValMap() {
            return internalGetMutableVal();
        }

        /**
         * Each entry becomes a separate field-1 record holding key field 1 and value field 2. An
         * empty map writes nothing but unknown fields.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (java.util.Map.Entry<String, Integer> entry
                    : internalGetVal().entrySet()) {
                // serializeTo writes tag 10, the entry's length, and then the key and value fields
                // inside it.
                ValDefaultEntryHolder.defaultEntry.serializeTo(output, 1, entry.getKey(), entry.getValue());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Cached like the wrappers; -1 means not yet computed.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (java.util.Map.Entry<String, Integer> entry
                    : internalGetVal().entrySet()) {
                // For "twin" mapped to 1, the key takes 1 + 1 + 4 = 6 bytes and the value 1 + 1 =
                // 2, so the entry body is 8. Tag and length add 2 more, giving 10 bytes.
                size += ValDefaultEntryHolder.defaultEntry.computeMessageSize(1, entry.getKey(), entry.getValue());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static com.calbelor.api.proto.ProposalOptions.StringUintMapOption parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringUintMapOption parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringUintMapOption parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringUintMapOption parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringUintMapOption parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringUintMapOption parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringUintMapOption parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringUintMapOption parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Length-prefixed read of one map message; returns null if the stream is already at its
         * end.
         */
        public static com.calbelor.api.proto.ProposalOptions.StringUintMapOption parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringUintMapOption parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringUintMapOption parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static com.calbelor.api.proto.ProposalOptions.StringUintMapOption parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from DEFAULT_INSTANCE, so the builder begins with an empty map.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(com.calbelor.api.proto.ProposalOptions.StringUintMapOption prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Builder for the map. Reads pass straight to the instance, and writes go through
         * copyOnWrite and then the instance's mutable map.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        com.calbelor.api.proto.ProposalOptions.StringUintMapOption, Builder> implements
                com.calbelor.api.proto.ProposalOptions.StringUintMapOptionOrBuilder {
            // Construct using com.calbelor.api.proto.ProposalOptions.StringUintMapOption.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Reads through the read-only view, so no copy is made.
             */
            public int getValCount() {
                return instance.getValMap().size();
            }
            public boolean containsVal(
                    String key) {
                if (key == null) {
                    throw new NullPointerException();
                }
                return instance.getValMap().containsKey(key);
            }

            /**
             * Copies first and then empties the map; afterwards the message writes no entries.
             */
            public Builder clearVal() {
                copyOnWrite();
                instance.getMutableValMap().clear();
                return this;
            }

            /**
             * A null key is refused before any copy is made. Removing a key that is not present
             * changes nothing.
             */
            public Builder removeVal(
                    String key) {
                if (key == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutableValMap().remove(key);
                return this;
            }

            @Deprecated
            public Map<String, Integer> getVal() {
                return getValMap();
            }

            public Map<String, Integer> getValMap() {
                return Collections.unmodifiableMap(
                        instance.getValMap());
            }

            /**
             * Same lookup rule as in the message: a key stored with 0 returns 0, not the default.
             */
            public int getValOrDefault(String key, int defaultValue) {
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, Integer> map =
                        instance.getValMap();
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }

            /**
             * Throws IllegalArgumentException for a missing key, NullPointerException for a null
             * key.
             */
            public int getValOrThrow(
                    String key) {
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, Integer> map =
                        instance.getValMap();
                if (!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                }
                return map.get(key);
            }

            /**
             * Replaces any existing entry: putVal("twin", 1) followed by putVal("twin", 3) leaves
             * 3. A negative value is kept as its unsigned 32-bit form, so -1 goes on the wire as
             * 4294967295.
             */
            public Builder putVal(String key, int value) {
                if (key == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutableValMap().put(key, value);
                return this;
            }

            /**
             * Copies first and then adds every entry; where a key already exists, the incoming
             * value replaces it.
             */
            public Builder putAllVal(
                    Map<String, Integer> values) {
                copyOnWrite();
                instance.getMutableValMap().putAll(values);
                return this;
            }
        }

        /**
         * Same dispatch as the other wrappers, plus freezing and merging of the map.
         */
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StringUintMapOption();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Freezes the map, so a built message's entries cannot change. Later writes get a
                // fresh mutable copy through internalGetMutableVal or the parse branch.
                case MAKE_IMMUTABLE: {
                    val_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.calbelor.api.proto.ProposalOptions.StringUintMapOption other = (com.calbelor.api.proto.ProposalOptions.StringUintMapOption) arg1;
                    // When merging, the other message's entries are added and equal keys are
                    // replaced: {"twin": 1} merged with {"twin": 2, "king": 1} gives {"twin": 2,
                    // "king": 1}.
                    val_= visitor.visitMap(
                            val_, other.internalGetVal());
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                // Fills the map from arg0 one entry at a time until tag 0 or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags other than 10 are kept as unknown fields; an end-group tag
                                // ends the loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 carries one entry per occurrence. The map may still be
                                // the shared empty map or a frozen one, so it is made mutable
                                // before writing.
                                case 10: {
                                    if (!val_.isMutable()) {
                                        val_ =
                                                val_.mutableCopy();
                                    }
                                    // parseInto reads one length-delimited entry and puts it into
                                    // the map, so a later duplicate key overwrites an earlier one.
                                    ValDefaultEntryHolder.defaultEntry.parseInto(val_, input, extensionRegistry);
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through after the parse loop above.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Lazy, lock-guarded creation of the map message's parser.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (com.calbelor.api.proto.ProposalOptions.StringUintMapOption.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

        /**
         * Immutable template with an empty map, returned by getBeds while beds_ is unset.
         */
        private static final com.calbelor.api.proto.ProposalOptions.StringUintMapOption DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new com.calbelor.api.proto.ProposalOptions.StringUintMapOption();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static com.calbelor.api.proto.ProposalOptions.StringUintMapOption getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<com.calbelor.api.proto.ProposalOptions.StringUintMapOption> PARSER;

        public static com.google.protobuf.Parser<com.calbelor.api.proto.ProposalOptions.StringUintMapOption> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    // Read-only view shared by the map message and its Builder. No method here can change the map.
    public interface StringUintMapOptionOrBuilder extends MessageLiteOrBuilder {
        boolean containsVal(String key);

        @Deprecated
        Map<String, Integer> getVal();

        int getValCount();

        Map<String, Integer> getValMap();

        int getValOrDefault(String key, int defaultValue);

        int getValOrThrow(String key);
    }

    // Field 1, length-delimited: tag 1 << 3 | 2 = 10, the case label in MERGE_FROM_STREAM. This
    // number, that label and the literal in writeTo and getSerializedSize must change together.
    public static final int BEDROOMS_FIELD_NUMBER = 1;
    // Null means unset. hasBedrooms reports the null test, and getBedrooms substitutes the
    // UintOption default.
    private UintOption bedrooms_;

    // True even when the wrapped number is 0, because only the reference is tested.
    public boolean hasBedrooms() {
        return bedrooms_ != null;
    }

    // Never returns null: when unset it gives the default instance with val 0, so
    // getBedrooms().getVal() is 0 for unset and for an explicit 0 alike. Use hasBedrooms to tell
    // them apart.
    public UintOption getBedrooms() {
        return bedrooms_ == null ? UintOption.getDefaultInstance() : bedrooms_;
    }

    // Refuses null and then stores the reference as given; reached only through
    // Builder.setBedrooms.
    private void setBedrooms(com.calbelor.api.proto.ProposalOptions.UintOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bedrooms_ = value;

    }
    // Stores builderForValue.build(), that is, the built message rather than the builder. A null
    // argument fails at the build() call.
    private void setBedrooms(com.calbelor.api.proto.ProposalOptions.UintOption.Builder builderForValue) {
        bedrooms_ = builderForValue.build();

    }
    // With nothing stored, or only the default instance, value is stored as is. Otherwise both are
    // combined, and a non-zero val in value wins: stored 2 merged with 5 gives 5, merged with 0
    // keeps 2. A null value with the field unset leaves it unset, since nothing checks for null.
    private void mergeBedrooms(com.calbelor.api.proto.ProposalOptions.UintOption value) {
        if (bedrooms_ != null &&
                bedrooms_ != UintOption.getDefaultInstance()) {
            bedrooms_ =
                    UintOption.newBuilder(bedrooms_).mergeFrom(value).buildPartial();
        } else {
            bedrooms_ = value;
        }

    }
    // Clearing makes hasBedrooms false and getBedrooms return the default again; writeTo then
    // skips field 1.
    private void clearBedrooms() {  bedrooms_ = null;

    }

    // Field 2, tag 18 (2 << 3 | 2). breakfast_ follows the same null-means-unset rule as
    // bedrooms_, holding a BoolOption.
    public static final int BREAKFAST_FIELD_NUMBER = 2;
    private com.calbelor.api.proto.ProposalOptions.BoolOption breakfast_;

    public boolean hasBreakfast() {
        return breakfast_ != null;
    }

    // Gives the false default when unset, so check hasBreakfast to see whether false was actually
    // sent.
    public com.calbelor.api.proto.ProposalOptions.BoolOption getBreakfast() {
        return breakfast_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : breakfast_;
    }

    private void setBreakfast(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        breakfast_ = value;

    }
    private void setBreakfast(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        breakfast_ = builderForValue.build();

    }
    // A stored true merged with a BoolOption holding false stays true, because the merge treats
    // false as absent. To change it to false, call setBreakfast with a new BoolOption.
    private void mergeBreakfast(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (breakfast_ != null &&
                breakfast_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            breakfast_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(breakfast_).mergeFrom(value).buildPartial();
        } else {
            breakfast_ = value;
        }

    }
    private void clearBreakfast() {  breakfast_ = null;

    }

    // Field 3, tag 26. It is independent of withoutCardRequired_ (field 23); nothing in this class
    // ties the two values together.
    public static final int CARD_REQUIRED_FIELD_NUMBER = 3;
    private com.calbelor.api.proto.ProposalOptions.BoolOption cardRequired_;

    public boolean hasCardRequired() {
        return cardRequired_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getCardRequired() {
        return cardRequired_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : cardRequired_;
    }

    private void setCardRequired(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        cardRequired_ = value;

    }
    private void setCardRequired(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        cardRequired_ = builderForValue.build();

    }
    // Same merge rule as the other bool fields: only a true value in the incoming wrapper changes
    // a stored wrapper.
    private void mergeCardRequired(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (cardRequired_ != null &&
                cardRequired_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            cardRequired_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(cardRequired_).mergeFrom(value).buildPartial();
        } else {
            cardRequired_ = value;
        }

    }
    private void clearCardRequired() {  cardRequired_ = null;

    }

    // Field 4, tag 34. It is independent of withoutDeposit_ (field 24); both can be present at
    // once.
    public static final int DEPOSIT_FIELD_NUMBER = 4;
    private com.calbelor.api.proto.ProposalOptions.BoolOption deposit_;

    public boolean hasDeposit() {
        return deposit_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getDeposit() {
        return deposit_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : deposit_;
    }

    private void setDeposit(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        deposit_ = value;

    }
    private void setDeposit(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        deposit_ = builderForValue.build();

    }
    private void mergeDeposit(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (deposit_ != null &&
                deposit_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            deposit_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(deposit_).mergeFrom(value).buildPartial();
        } else {
            deposit_ = value;
        }

    }
    private void clearDeposit() {  deposit_ = null;

    }

    // Field 5, tag 42, holding a BoolOption.
    public static final int FREE_WIFI_FIELD_NUMBER = 5;
    private com.calbelor.api.proto.ProposalOptions.BoolOption freeWifi_;

    public boolean hasFreeWifi() {
        return freeWifi_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getFreeWifi() {
        return freeWifi_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : freeWifi_;
    }

    private void setFreeWifi(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        freeWifi_ = value;

    }
    private void setFreeWifi(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        freeWifi_ = builderForValue.build();

    }
    private void mergeFreeWifi(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (freeWifi_ != null &&
                freeWifi_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            freeWifi_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(freeWifi_).mergeFrom(value).buildPartial();
        } else {
            freeWifi_ = value;
        }

    }
    private void clearFreeWifi() {  freeWifi_ = null;

    }

    // Field 6, tag 50, holding a BoolOption.
    public static final int REFUNDABLE_FIELD_NUMBER = 6;
    private com.calbelor.api.proto.ProposalOptions.BoolOption refundable_;

    public boolean hasRefundable() {
        return refundable_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getRefundable() {
        return refundable_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : refundable_;
    }

    private void setRefundable(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        refundable_ = value;

    }
    private void setRefundable(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        refundable_ = builderForValue.build();

    }
    private void mergeRefundable(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (refundable_ != null &&
                refundable_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            refundable_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(refundable_).mergeFrom(value).buildPartial();
        } else {
            refundable_ = value;
        }

    }
    private void clearRefundable() {  refundable_ = null;

    }

    // Field 7, tag 58, holding a BoolOption.
    public static final int SMOKING_FIELD_NUMBER = 7;
    private com.calbelor.api.proto.ProposalOptions.BoolOption smoking_;

    public boolean hasSmoking() {
        return smoking_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getSmoking() {
        return smoking_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : smoking_;
    }

    private void setSmoking(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        smoking_ = value;

    }
    private void setSmoking(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        smoking_ = builderForValue.build();

    }
    private void mergeSmoking(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (smoking_ != null &&
                smoking_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            smoking_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(smoking_).mergeFrom(value).buildPartial();
        } else {
            smoking_ = value;
        }

    }
    private void clearSmoking() {  smoking_ = null;

    }

    // Field 8, tag 66, holding the string-to-uint32 map wrapper. Present with an empty map still
    // differs from unset.
    public static final int BEDS_FIELD_NUMBER = 8;
    private com.calbelor.api.proto.ProposalOptions.StringUintMapOption beds_;

    public boolean hasBeds() {
        return beds_ != null;
    }

    // When unset, gives the default instance with an empty map, so getBeds().getValCount() is 0
    // for both unset and empty.
    public com.calbelor.api.proto.ProposalOptions.StringUintMapOption getBeds() {
        return beds_ == null ? com.calbelor.api.proto.ProposalOptions.StringUintMapOption.getDefaultInstance() : beds_;
    }

    private void setBeds(com.calbelor.api.proto.ProposalOptions.StringUintMapOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        beds_ = value;

    }
    private void setBeds(
            com.calbelor.api.proto.ProposalOptions.StringUintMapOption.Builder builderForValue) {
        beds_ = builderForValue.build();

    }
    // With a non-default map already stored, the entries of value are added and equal keys
    // replaced: {"double": 1} merged with {"double": 2, "single": 1} gives {"double": 2, "single":
    // 1}.
    private void mergeBeds(com.calbelor.api.proto.ProposalOptions.StringUintMapOption value) {
        if (beds_ != null &&
                beds_ != com.calbelor.api.proto.ProposalOptions.StringUintMapOption.getDefaultInstance()) {
            beds_ =
                    com.calbelor.api.proto.ProposalOptions.StringUintMapOption.newBuilder(beds_).mergeFrom(value).buildPartial();
        } else {
            beds_ = value;
        }

    }
    private void clearBeds() {  beds_ = null;

    }

    // Field 9, tag 74, holding a UintOption; the same presence rules as bedrooms_ apply.
    public static final int AVAILABLE_FIELD_NUMBER = 9;
    private com.calbelor.api.proto.ProposalOptions.UintOption available_;

    public boolean hasAvailable() {
        return available_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.UintOption getAvailable() {
        return available_ == null ? com.calbelor.api.proto.ProposalOptions.UintOption.getDefaultInstance() : available_;
    }

    private void setAvailable(com.calbelor.api.proto.ProposalOptions.UintOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        available_ = value;

    }
    private void setAvailable(
            com.calbelor.api.proto.ProposalOptions.UintOption.Builder builderForValue) {
        available_ = builderForValue.build();

    }
    // Non-zero incoming values replace the stored one: stored 4 merged with 0 keeps 4, merged with
    // 6 gives 6.
    private void mergeAvailable(com.calbelor.api.proto.ProposalOptions.UintOption value) {
        if (available_ != null &&
                available_ != com.calbelor.api.proto.ProposalOptions.UintOption.getDefaultInstance()) {
            available_ =
                    com.calbelor.api.proto.ProposalOptions.UintOption.newBuilder(available_).mergeFrom(value).buildPartial();
        } else {
            available_ = value;
        }

    }
    private void clearAvailable() {  available_ = null;

    }

    // Field 10, tag 82, holding a BoolOption.
    public static final int HOTEL_WEBSITE_FIELD_NUMBER = 10;
    private com.calbelor.api.proto.ProposalOptions.BoolOption hotelWebsite_;

    public boolean hasHotelWebsite() {
        return hotelWebsite_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getHotelWebsite() {
        return hotelWebsite_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : hotelWebsite_;
    }

    private void setHotelWebsite(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hotelWebsite_ = value;

    }
    private void setHotelWebsite(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        hotelWebsite_ = builderForValue.build();

    }
    private void mergeHotelWebsite(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (hotelWebsite_ != null &&
                hotelWebsite_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            hotelWebsite_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(hotelWebsite_).mergeFrom(value).buildPartial();
        } else {
            hotelWebsite_ = value;
        }

    }
    private void clearHotelWebsite() {  hotelWebsite_ = null;

    }

    // Field 11, tag 90, holding a BoolOption.
    public static final int PRIVATE_PRICE_FIELD_NUMBER = 11;
    private com.calbelor.api.proto.ProposalOptions.BoolOption privatePrice_;

    public boolean hasPrivatePrice() {
        return privatePrice_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getPrivatePrice() {
        return privatePrice_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : privatePrice_;
    }

    private void setPrivatePrice(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        privatePrice_ = value;

    }
    private void setPrivatePrice(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        privatePrice_ = builderForValue.build();

    }
    private void mergePrivatePrice(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (privatePrice_ != null &&
                privatePrice_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            privatePrice_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(privatePrice_).mergeFrom(value).buildPartial();
        } else {
            privatePrice_ = value;
        }

    }
    private void clearPrivatePrice() {  privatePrice_ = null;

    }

    // Field 12, tag 98, holding a BoolOption.
    public static final int PENTHOUSE_FIELD_NUMBER = 12;
    private com.calbelor.api.proto.ProposalOptions.BoolOption penthouse_;

    public boolean hasPenthouse() {
        return penthouse_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getPenthouse() {
        return penthouse_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : penthouse_;
    }

    private void setPenthouse(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        penthouse_ = value;

    }
    private void setPenthouse(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        penthouse_ = builderForValue.build();

    }
    private void mergePenthouse(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (penthouse_ != null &&
                penthouse_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            penthouse_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(penthouse_).mergeFrom(value).buildPartial();
        } else {
            penthouse_ = value;
        }

    }
    private void clearPenthouse() {  penthouse_ = null;

    }

    // Field 13, tag 106. It is independent of ultraAllInclusive_ (field 27), halfBoard_ (25) and
    // fullBoard_ (26); no check couples them.
    public static final int ALL_INCLUSIVE_FIELD_NUMBER = 13;
    private com.calbelor.api.proto.ProposalOptions.BoolOption allInclusive_;

    public boolean hasAllInclusive() {
        return allInclusive_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getAllInclusive() {
        return allInclusive_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : allInclusive_;
    }

    private void setAllInclusive(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        allInclusive_ = value;

    }
    private void setAllInclusive(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        allInclusive_ = builderForValue.build();

    }
    private void mergeAllInclusive(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (allInclusive_ != null &&
                allInclusive_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            allInclusive_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(allInclusive_).mergeFrom(value).buildPartial();
        } else {
            allInclusive_ = value;
        }

    }
    private void clearAllInclusive() {  allInclusive_ = null;

    }

    // Field 14, tag 114, holding a StringOption.
    public static final int PRICE_TYPE_FIELD_NUMBER = 14;
    private StringOption priceType_;

    public boolean hasPriceType() {
        return priceType_ != null;
    }

    // Gives the "" default when unset; hasPriceType tells an unset field from one set to "".
    public StringOption getPriceType() {
        return priceType_ == null ? StringOption.getDefaultInstance() : priceType_;
    }

    private void setPriceType(StringOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        priceType_ = value;

    }
    private void setPriceType(
            StringOption.Builder builderForValue) {
        priceType_ = builderForValue.build();

    }
    // A non-empty incoming string replaces the stored one, while an empty one leaves it: stored
    // "net" merged with "" keeps "net".
    private void mergePriceType(StringOption value) {
        if (priceType_ != null &&
                priceType_ != StringOption.getDefaultInstance()) {
            priceType_ =
                    StringOption.newBuilder(priceType_).mergeFrom(value).buildPartial();
        } else {
            priceType_ = value;
        }

    }
    private void clearPriceType() {  priceType_ = null;

    }

    // Field 15, tag 122: the highest field number whose tag still fits in one varint byte.
    public static final int AIR_CONDITIONER_FIELD_NUMBER = 15;
    private com.calbelor.api.proto.ProposalOptions.BoolOption airConditioner_;

    public boolean hasAirConditioner() {
        return airConditioner_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getAirConditioner() {
        return airConditioner_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : airConditioner_;
    }

    private void setAirConditioner(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        airConditioner_ = value;

    }
    private void setAirConditioner(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        airConditioner_ = builderForValue.build();

    }
    private void mergeAirConditioner(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (airConditioner_ != null &&
                airConditioner_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            airConditioner_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(airConditioner_).mergeFrom(value).buildPartial();
        } else {
            airConditioner_ = value;
        }

    }
    private void clearAirConditioner() {  airConditioner_ = null;

    }

    // Field 16, tag 130. From here on tags exceed 127, so each takes two varint bytes (0x82 0x01
    // for this one), one more than fields 1 to 15.
    public static final int FAN_FIELD_NUMBER = 16;
    private com.calbelor.api.proto.ProposalOptions.BoolOption fan_;

    public boolean hasFan() {
        return fan_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getFan() {
        return fan_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : fan_;
    }

    private void setFan(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        fan_ = value;

    }
    private void setFan(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        fan_ = builderForValue.build();

    }
    private void mergeFan(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (fan_ != null &&
                fan_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            fan_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(fan_).mergeFrom(value).buildPartial();
        } else {
            fan_ = value;
        }

    }
    private void clearFan() {  fan_ = null;

    }

    // Field 17, tag 138, two-byte tag, holding a BoolOption.
    public static final int BALCONY_FIELD_NUMBER = 17;
    private com.calbelor.api.proto.ProposalOptions.BoolOption balcony_;

    public boolean hasBalcony() {
        return balcony_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getBalcony() {
        return balcony_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : balcony_;
    }

    private void setBalcony(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        balcony_ = value;

    }
    private void setBalcony(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        balcony_ = builderForValue.build();

    }
    private void mergeBalcony(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (balcony_ != null &&
                balcony_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            balcony_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(balcony_).mergeFrom(value).buildPartial();
        } else {
            balcony_ = value;
        }

    }
    private void clearBalcony() {  balcony_ = null;

    }

    // Field 18, tag 146, two-byte tag, holding a BoolOption.
    public static final int TERRACE_FIELD_NUMBER = 18;
    private com.calbelor.api.proto.ProposalOptions.BoolOption terrace_;

    public boolean hasTerrace() {
        return terrace_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getTerrace() {
        return terrace_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : terrace_;
    }

    private void setTerrace(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        terrace_ = value;

    }
    private void setTerrace(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        terrace_ = builderForValue.build();

    }
    private void mergeTerrace(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (terrace_ != null &&
                terrace_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            terrace_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(terrace_).mergeFrom(value).buildPartial();
        } else {
            terrace_ = value;
        }

    }
    private void clearTerrace() {  terrace_ = null;

    }

    // Field 19, tag 154, two-byte tag, holding a BoolOption.
    public static final int DORMITORY_FIELD_NUMBER = 19;
    private com.calbelor.api.proto.ProposalOptions.BoolOption dormitory_;

    public boolean hasDormitory() {
        return dormitory_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getDormitory() {
        return dormitory_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : dormitory_;
    }

    private void setDormitory(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        dormitory_ = value;

    }
    private void setDormitory(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        dormitory_ = builderForValue.build();

    }
    private void mergeDormitory(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (dormitory_ != null &&
                dormitory_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            dormitory_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(dormitory_).mergeFrom(value).buildPartial();
        } else {
            dormitory_ = value;
        }

    }
    private void clearDormitory() {  dormitory_ = null;

    }

    // Field 20, tag 162, two-byte tag, holding a BoolOption.
    public static final int PRIVATE_BATHROOM_FIELD_NUMBER = 20;
    private com.calbelor.api.proto.ProposalOptions.BoolOption privateBathroom_;

    public boolean hasPrivateBathroom() {
        return privateBathroom_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getPrivateBathroom() {
        return privateBathroom_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : privateBathroom_;
    }

    private void setPrivateBathroom(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        privateBathroom_ = value;

    }
    private void setPrivateBathroom(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        privateBathroom_ = builderForValue.build();

    }
    private void mergePrivateBathroom(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (privateBathroom_ != null &&
                privateBathroom_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            privateBathroom_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(privateBathroom_).mergeFrom(value).buildPartial();
        } else {
            privateBathroom_ = value;
        }

    }
    private void clearPrivateBathroom() {  privateBathroom_ = null;

    }

    // Field 21, tag 170, holding a StringOption; it is separate from viewSentence_ (field 22).
    public static final int VIEW_FIELD_NUMBER = 21;
    private StringOption view_;

    public boolean hasView() {
        return view_ != null;
    }

    public StringOption getView() {
        return view_ == null ? StringOption.getDefaultInstance() : view_;
    }

    private void setView(StringOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        view_ = value;

    }
    private void setView(
            StringOption.Builder builderForValue) {
        view_ = builderForValue.build();

    }
    // Same string merge rule as priceType_: only a non-empty incoming string replaces the stored
    // one.
    private void mergeView(StringOption value) {
        if (view_ != null &&
                view_ != StringOption.getDefaultInstance()) {
            view_ =
                    StringOption.newBuilder(view_).mergeFrom(value).buildPartial();
        } else {
            view_ = value;
        }

    }
    private void clearView() {  view_ = null;

    }

    // Field 22, tag 178, holding a StringOption.
    public static final int VIEW_SENTENCE_FIELD_NUMBER = 22;
    private StringOption viewSentence_;

    public boolean hasViewSentence() {
        return viewSentence_ != null;
    }

    public StringOption getViewSentence() {
        return viewSentence_ == null ? StringOption.getDefaultInstance() : viewSentence_;
    }

    private void setViewSentence(StringOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        viewSentence_ = value;

    }
    private void setViewSentence(
            StringOption.Builder builderForValue) {
        viewSentence_ = builderForValue.build();

    }
    private void mergeViewSentence(StringOption value) {
        if (viewSentence_ != null &&
                viewSentence_ != StringOption.getDefaultInstance()) {
            viewSentence_ =
                    StringOption.newBuilder(viewSentence_).mergeFrom(value).buildPartial();
        } else {
            viewSentence_ = value;
        }

    }
    private void clearViewSentence() {  viewSentence_ = null;

    }

    // Field 23, tag 186. It can be present alongside cardRequired_ with any value; neither field
    // is derived from the other.
    public static final int WITHOUT_CARD_REQUIRED_FIELD_NUMBER = 23;
    private com.calbelor.api.proto.ProposalOptions.BoolOption withoutCardRequired_;

    public boolean hasWithoutCardRequired() {
        return withoutCardRequired_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getWithoutCardRequired() {
        return withoutCardRequired_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : withoutCardRequired_;
    }

    private void setWithoutCardRequired(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        withoutCardRequired_ = value;

    }
    private void setWithoutCardRequired(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        withoutCardRequired_ = builderForValue.build();

    }
    private void mergeWithoutCardRequired(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (withoutCardRequired_ != null &&
                withoutCardRequired_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            withoutCardRequired_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(withoutCardRequired_).mergeFrom(value).buildPartial();
        } else {
            withoutCardRequired_ = value;
        }

    }
    private void clearWithoutCardRequired() {  withoutCardRequired_ = null;

    }

    // Field 24, tag 194, separate from deposit_ (field 4).
    public static final int WITHOUT_DEPOSIT_FIELD_NUMBER = 24;
    private com.calbelor.api.proto.ProposalOptions.BoolOption withoutDeposit_;

    public boolean hasWithoutDeposit() {
        return withoutDeposit_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getWithoutDeposit() {
        return withoutDeposit_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : withoutDeposit_;
    }

    private void setWithoutDeposit(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        withoutDeposit_ = value;

    }
    private void setWithoutDeposit(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        withoutDeposit_ = builderForValue.build();

    }
    private void mergeWithoutDeposit(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (withoutDeposit_ != null &&
                withoutDeposit_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            withoutDeposit_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(withoutDeposit_).mergeFrom(value).buildPartial();
        } else {
            withoutDeposit_ = value;
        }

    }
    private void clearWithoutDeposit() {  withoutDeposit_ = null;

    }

    // Field 25, tag 202, holding a BoolOption.
    public static final int HALF_BOARD_FIELD_NUMBER = 25;
    private com.calbelor.api.proto.ProposalOptions.BoolOption halfBoard_;

    public boolean hasHalfBoard() {
        return halfBoard_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getHalfBoard() {
        return halfBoard_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : halfBoard_;
    }

    private void setHalfBoard(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        halfBoard_ = value;

    }
    private void setHalfBoard(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        halfBoard_ = builderForValue.build();

    }
    private void mergeHalfBoard(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (halfBoard_ != null &&
                halfBoard_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            halfBoard_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(halfBoard_).mergeFrom(value).buildPartial();
        } else {
            halfBoard_ = value;
        }

    }
    private void clearHalfBoard() {  halfBoard_ = null;

    }

    // Field 26, tag 210, holding a BoolOption.
    public static final int FULL_BOARD_FIELD_NUMBER = 26;
    private com.calbelor.api.proto.ProposalOptions.BoolOption fullBoard_;

    public boolean hasFullBoard() {
        return fullBoard_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getFullBoard() {
        return fullBoard_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : fullBoard_;
    }

    private void setFullBoard(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        fullBoard_ = value;

    }
    private void setFullBoard(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        fullBoard_ = builderForValue.build();

    }
    private void mergeFullBoard(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (fullBoard_ != null &&
                fullBoard_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            fullBoard_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(fullBoard_).mergeFrom(value).buildPartial();
        } else {
            fullBoard_ = value;
        }

    }
    private void clearFullBoard() {  fullBoard_ = null;

    }

    // Field 27, tag 218, holding a BoolOption.
    public static final int ULTRA_ALL_INCLUSIVE_FIELD_NUMBER = 27;
    private com.calbelor.api.proto.ProposalOptions.BoolOption ultraAllInclusive_;

    public boolean hasUltraAllInclusive() {
        return ultraAllInclusive_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getUltraAllInclusive() {
        return ultraAllInclusive_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : ultraAllInclusive_;
    }

    private void setUltraAllInclusive(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ultraAllInclusive_ = value;

    }
    private void setUltraAllInclusive(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        ultraAllInclusive_ = builderForValue.build();

    }
    private void mergeUltraAllInclusive(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (ultraAllInclusive_ != null &&
                ultraAllInclusive_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            ultraAllInclusive_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(ultraAllInclusive_).mergeFrom(value).buildPartial();
        } else {
            ultraAllInclusive_ = value;
        }

    }
    private void clearUltraAllInclusive() {  ultraAllInclusive_ = null;

    }

    // Field 28, tag 226. It is separate from payNow_ (field 29); both may be set true together.
    public static final int PAY_LATER_FIELD_NUMBER = 28;
    private com.calbelor.api.proto.ProposalOptions.BoolOption payLater_;

    public boolean hasPayLater() {
        return payLater_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getPayLater() {
        return payLater_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : payLater_;
    }

    private void setPayLater(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payLater_ = value;

    }
    private void setPayLater(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        payLater_ = builderForValue.build();

    }
    private void mergePayLater(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (payLater_ != null &&
                payLater_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            payLater_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(payLater_).mergeFrom(value).buildPartial();
        } else {
            payLater_ = value;
        }

    }
    private void clearPayLater() {  payLater_ = null;

    }

    // Field 29, tag 234, holding a BoolOption.
    public static final int PAY_NOW_FIELD_NUMBER = 29;
    private com.calbelor.api.proto.ProposalOptions.BoolOption payNow_;

    public boolean hasPayNow() {
        return payNow_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getPayNow() {
        return payNow_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : payNow_;
    }

    private void setPayNow(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payNow_ = value;

    }
    private void setPayNow(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        payNow_ = builderForValue.build();

    }
    private void mergePayNow(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (payNow_ != null &&
                payNow_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            payNow_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(payNow_).mergeFrom(value).buildPartial();
        } else {
            payNow_ = value;
        }

    }
    private void clearPayNow() {  payNow_ = null;

    }

    // Field 30, tag 242 (30 << 3 | 2): the highest field number, matched by the last case in
    // MERGE_FROM_STREAM.
    public static final int PRIVATE_POOL_FIELD_NUMBER = 30;
    private com.calbelor.api.proto.ProposalOptions.BoolOption privatePool_;

    public boolean hasPrivatePool() {
        return privatePool_ != null;
    }

    public com.calbelor.api.proto.ProposalOptions.BoolOption getPrivatePool() {
        return privatePool_ == null ? com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance() : privatePool_;
    }

    private void setPrivatePool(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (value == null) {
            throw new NullPointerException();
        }
        privatePool_ = value;

    }
    private void setPrivatePool(
            com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
        privatePool_ = builderForValue.build();

    }
    private void mergePrivatePool(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
        if (privatePool_ != null &&
                privatePool_ != com.calbelor.api.proto.ProposalOptions.BoolOption.getDefaultInstance()) {
            privatePool_ =
                    com.calbelor.api.proto.ProposalOptions.BoolOption.newBuilder(privatePool_).mergeFrom(value).buildPartial();
        } else {
            privatePool_ = value;
        }

    }
    private void clearPrivatePool() {  privatePool_ = null;

    }

    // Writes every present field in ascending field number, each as a length-prefixed nested
    // message, and then the unknown fields. Unset fields produce no bytes.
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Tests the reference rather than calling hasBedrooms, with the same outcome. The getter
        // then always yields the stored wrapper.
        if (bedrooms_ != null) {
            // writeMessage writes the tag, the nested size from that message's getSerializedSize,
            // and its bytes. A wrapper holding 0 still costs the two bytes of tag and zero length.
            output.writeMessage(1, getBedrooms());
        }
        if (breakfast_ != null) {
            output.writeMessage(2, getBreakfast());
        }
        if (cardRequired_ != null) {
            output.writeMessage(3, getCardRequired());
        }
        if (deposit_ != null) {
            output.writeMessage(4, getDeposit());
        }
        if (freeWifi_ != null) {
            output.writeMessage(5, getFreeWifi());
        }
        if (refundable_ != null) {
            output.writeMessage(6, getRefundable());
        }
        if (smoking_ != null) {
            output.writeMessage(7, getSmoking());
        }
        // A beds wrapper with an empty map still writes tag 66 and length 0, so the field stays
        // present after a round trip.
        if (beds_ != null) {
            output.writeMessage(8, getBeds());
        }
        if (available_ != null) {
            output.writeMessage(9, getAvailable());
        }
        if (hotelWebsite_ != null) {
            output.writeMessage(10, getHotelWebsite());
        }
        if (privatePrice_ != null) {
            output.writeMessage(11, getPrivatePrice());
        }
        if (penthouse_ != null) {
            output.writeMessage(12, getPenthouse());
        }
        if (allInclusive_ != null) {
            output.writeMessage(13, getAllInclusive());
        }
        if (priceType_ != null) {
            output.writeMessage(14, getPriceType());
        }
        if (airConditioner_ != null) {
            output.writeMessage(15, getAirConditioner());
        }
        // Field 16 and above take two tag bytes, which getSerializedSize must count in the same
        // way.
        if (fan_ != null) {
            output.writeMessage(16, getFan());
        }
        if (balcony_ != null) {
            output.writeMessage(17, getBalcony());
        }
        if (terrace_ != null) {
            output.writeMessage(18, getTerrace());
        }
        if (dormitory_ != null) {
            output.writeMessage(19, getDormitory());
        }
        if (privateBathroom_ != null) {
            output.writeMessage(20, getPrivateBathroom());
        }
        if (view_ != null) {
            output.writeMessage(21, getView());
        }
        if (viewSentence_ != null) {
            output.writeMessage(22, getViewSentence());
        }
        if (withoutCardRequired_ != null) {
            output.writeMessage(23, getWithoutCardRequired());
        }
        if (withoutDeposit_ != null) {
            output.writeMessage(24, getWithoutDeposit());
        }
        if (halfBoard_ != null) {
            output.writeMessage(25, getHalfBoard());
        }
        if (fullBoard_ != null) {
            output.writeMessage(26, getFullBoard());
        }
        if (ultraAllInclusive_ != null) {
            output.writeMessage(27, getUltraAllInclusive());
        }
        if (payLater_ != null) {
            output.writeMessage(28, getPayLater());
        }
        if (payNow_ != null) {
            output.writeMessage(29, getPayNow());
        }
        if (privatePool_ != null) {
            output.writeMessage(30, getPrivatePool());
        }
        // Unknown fields come last, after all 30 known ones.
        unknownFields.writeTo(output);
    }

    // Sums the nested sizes of the present fields plus unknown fields and caches the total; it
    // must count exactly what writeTo writes.
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (bedrooms_ != null) {
            // For bedrooms holding 3, the nested size is 2 and the outer field adds one tag byte
            // and one length byte, 4 bytes in all.
            size += CodedOutputStream
                    .computeMessageSize(1, getBedrooms());
        }
        if (breakfast_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getBreakfast());
        }
        if (cardRequired_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getCardRequired());
        }
        if (deposit_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(4, getDeposit());
        }
        if (freeWifi_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(5, getFreeWifi());
        }
        if (refundable_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(6, getRefundable());
        }
        if (smoking_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(7, getSmoking());
        }
        if (beds_ != null) {
            // An empty beds map adds 2 bytes, the tag and the zero length.
            size += CodedOutputStream
                    .computeMessageSize(8, getBeds());
        }
        if (available_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(9, getAvailable());
        }
        if (hotelWebsite_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(10, getHotelWebsite());
        }
        if (privatePrice_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(11, getPrivatePrice());
        }
        if (penthouse_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(12, getPenthouse());
        }
        if (allInclusive_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(13, getAllInclusive());
        }
        if (priceType_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(14, getPriceType());
        }
        if (airConditioner_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(15, getAirConditioner());
        }
        if (fan_ != null) {
            // fan holding true: a two-byte tag, a one-byte length and two nested bytes make 5.
            size += CodedOutputStream
                    .computeMessageSize(16, getFan());
        }
        if (balcony_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(17, getBalcony());
        }
        if (terrace_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(18, getTerrace());
        }
        if (dormitory_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(19, getDormitory());
        }
        if (privateBathroom_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(20, getPrivateBathroom());
        }
        if (view_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(21, getView());
        }
        if (viewSentence_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(22, getViewSentence());
        }
        if (withoutCardRequired_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(23, getWithoutCardRequired());
        }
        if (withoutDeposit_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(24, getWithoutDeposit());
        }
        if (halfBoard_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(25, getHalfBoard());
        }
        if (fullBoard_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(26, getFullBoard());
        }
        if (ultraAllInclusive_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(27, getUltraAllInclusive());
        }
        if (payLater_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(28, getPayLater());
        }
        if (payNow_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(29, getPayNow());
        }
        if (privatePool_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(30, getPrivatePool());
        }
        // Unknown fields are counted here because writeTo also emits them.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    // Each overload parses through the base-class routine with DEFAULT_INSTANCE as prototype.
    // Nested wrappers are read with their own parsers inside MERGE_FROM_STREAM.
    public static com.calbelor.api.proto.ProposalOptions parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static com.calbelor.api.proto.ProposalOptions parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.calbelor.api.proto.ProposalOptions parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.calbelor.api.proto.ProposalOptions parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.calbelor.api.proto.ProposalOptions parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.calbelor.api.proto.ProposalOptions parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.calbelor.api.proto.ProposalOptions parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static com.calbelor.api.proto.ProposalOptions parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    // Reads a varint length prefix and then one ProposalOptions from that many bytes; returns null
    // if the stream is already at its end.
    public static com.calbelor.api.proto.ProposalOptions parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static com.calbelor.api.proto.ProposalOptions parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.calbelor.api.proto.ProposalOptions parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static com.calbelor.api.proto.ProposalOptions parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    // Starts from DEFAULT_INSTANCE, so every field of the new builder is unset.
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    // Starts the builder with all of the prototype's present fields; the prototype itself is left
    // as it was.
    public static Builder newBuilder(com.calbelor.api.proto.ProposalOptions prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    // Builder for ProposalOptions. Each setter, merger and clearer calls copyOnWrite and then the
    // message's private method of the same name, so the per-field rules there hold here too.
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    com.calbelor.api.proto.ProposalOptions, Builder> implements
            com.calbelor.api.proto.ProposalOptionsOrBuilder {
        // Construct using com.calbelor.api.proto.ProposalOptions.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Reads the builder's working instance directly, so it reflects changes made so far.
         */
        public boolean hasBedrooms() {
            return instance.hasBedrooms();
        }

        public com.calbelor.api.proto.ProposalOptions.UintOption getBedrooms() {
            return instance.getBedrooms();
        }

        /**
         * Null throws NullPointerException in the private setter, after the copy has been made.
         */
        public Builder setBedrooms(com.calbelor.api.proto.ProposalOptions.UintOption value) {
            copyOnWrite();
            instance.setBedrooms(value);
            return this;
        }
        /**
         * Stores the built result of builderForValue, not the builder itself.
         */
        public Builder setBedrooms(
                com.calbelor.api.proto.ProposalOptions.UintOption.Builder builderForValue) {
            copyOnWrite();
            instance.setBedrooms(builderForValue);
            return this;
        }
        /**
         * Applies the message's merge rule: a stored wrapper is combined with value, and an unset
         * field simply takes value.
         */
        public Builder mergeBedrooms(com.calbelor.api.proto.ProposalOptions.UintOption value) {
            copyOnWrite();
            instance.mergeBedrooms(value);
            return this;
        }
        /**
         * Makes the field unset again, so build() produces a message without field 1.
         */
        public Builder clearBedrooms() {  copyOnWrite();
            instance.clearBedrooms();
            return this;
        }

        public boolean hasBreakfast() {
            return instance.hasBreakfast();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getBreakfast() {
            return instance.getBreakfast();
        }

        /**
         * Stores the given BoolOption, so a wrapper holding false makes hasBreakfast true.
         */
        public Builder setBreakfast(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setBreakfast(value);
            return this;
        }
        public Builder setBreakfast(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setBreakfast(builderForValue);
            return this;
        }
        /**
         * A wrapper holding false cannot turn a stored true into false through merge; use
         * setBreakfast for that.
         */
        public Builder mergeBreakfast(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeBreakfast(value);
            return this;
        }
        public Builder clearBreakfast() {  copyOnWrite();
            instance.clearBreakfast();
            return this;
        }

        public boolean hasCardRequired() {
            return instance.hasCardRequired();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getCardRequired() {
            return instance.getCardRequired();
        }

        public Builder setCardRequired(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setCardRequired(value);
            return this;
        }
        public Builder setCardRequired(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setCardRequired(builderForValue);
            return this;
        }
        public Builder mergeCardRequired(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeCardRequired(value);
            return this;
        }
        public Builder clearCardRequired() {  copyOnWrite();
            instance.clearCardRequired();
            return this;
        }

        public boolean hasDeposit() {
            return instance.hasDeposit();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getDeposit() {
            return instance.getDeposit();
        }

        public Builder setDeposit(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setDeposit(value);
            return this;
        }
        public Builder setDeposit(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setDeposit(builderForValue);
            return this;
        }
        public Builder mergeDeposit(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeDeposit(value);
            return this;
        }
        public Builder clearDeposit() {  copyOnWrite();
            instance.clearDeposit();
            return this;
        }

        public boolean hasFreeWifi() {
            return instance.hasFreeWifi();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getFreeWifi() {
            return instance.getFreeWifi();
        }

        public Builder setFreeWifi(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setFreeWifi(value);
            return this;
        }
        public Builder setFreeWifi(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setFreeWifi(builderForValue);
            return this;
        }
        public Builder mergeFreeWifi(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeFreeWifi(value);
            return this;
        }
        public Builder clearFreeWifi() {  copyOnWrite();
            instance.clearFreeWifi();
            return this;
        }

        public boolean hasRefundable() {
            return instance.hasRefundable();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getRefundable() {
            return instance.getRefundable();
        }

        public Builder setRefundable(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setRefundable(value);
            return this;
        }
        public Builder setRefundable(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setRefundable(builderForValue);
            return this;
        }
        public Builder mergeRefundable(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeRefundable(value);
            return this;
        }
        public Builder clearRefundable() {  copyOnWrite();
            instance.clearRefundable();
            return this;
        }

        public boolean hasSmoking() {
            return instance.hasSmoking();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getSmoking() {
            return instance.getSmoking();
        }

        public Builder setSmoking(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setSmoking(value);
            return this;
        }
        public Builder setSmoking(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setSmoking(builderForValue);
            return this;
        }
        public Builder mergeSmoking(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeSmoking(value);
            return this;
        }
        public Builder clearSmoking() {  copyOnWrite();
            instance.clearSmoking();
            return this;
        }

        public boolean hasBeds() {
            return instance.hasBeds();
        }

        public com.calbelor.api.proto.ProposalOptions.StringUintMapOption getBeds() {
            return instance.getBeds();
        }

        /**
         * Replaces the whole beds map wrapper; entries that were stored before are dropped.
         */
        public Builder setBeds(com.calbelor.api.proto.ProposalOptions.StringUintMapOption value) {
            copyOnWrite();
            instance.setBeds(value);
            return this;
        }
        public Builder setBeds(
                com.calbelor.api.proto.ProposalOptions.StringUintMapOption.Builder builderForValue) {
            copyOnWrite();
            instance.setBeds(builderForValue);
            return this;
        }
        /**
         * Merges map entries into the current beds map, replacing equal keys and keeping the
         * others.
         */
        public Builder mergeBeds(com.calbelor.api.proto.ProposalOptions.StringUintMapOption value) {
            copyOnWrite();
            instance.mergeBeds(value);
            return this;
        }
        public Builder clearBeds() {  copyOnWrite();
            instance.clearBeds();
            return this;
        }

        public boolean hasAvailable() {
            return instance.hasAvailable();
        }

        public com.calbelor.api.proto.ProposalOptions.UintOption getAvailable() {
            return instance.getAvailable();
        }

        /**
         * Stores the given UintOption; a wrapper holding 0 still makes hasAvailable true.
         */
        public Builder setAvailable(com.calbelor.api.proto.ProposalOptions.UintOption value) {
            copyOnWrite();
            instance.setAvailable(value);
            return this;
        }
        public Builder setAvailable(
                com.calbelor.api.proto.ProposalOptions.UintOption.Builder builderForValue) {
            copyOnWrite();
            instance.setAvailable(builderForValue);
            return this;
        }
        public Builder mergeAvailable(com.calbelor.api.proto.ProposalOptions.UintOption value) {
            copyOnWrite();
            instance.mergeAvailable(value);
            return this;
        }
        public Builder clearAvailable() {  copyOnWrite();
            instance.clearAvailable();
            return this;
        }

        public boolean hasHotelWebsite() {
            return instance.hasHotelWebsite();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getHotelWebsite() {
            return instance.getHotelWebsite();
        }

        public Builder setHotelWebsite(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setHotelWebsite(value);
            return this;
        }
        public Builder setHotelWebsite(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setHotelWebsite(builderForValue);
            return this;
        }
        public Builder mergeHotelWebsite(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeHotelWebsite(value);
            return this;
        }
        public Builder clearHotelWebsite() {  copyOnWrite();
            instance.clearHotelWebsite();
            return this;
        }

        public boolean hasPrivatePrice() {
            return instance.hasPrivatePrice();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getPrivatePrice() {
            return instance.getPrivatePrice();
        }

        public Builder setPrivatePrice(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setPrivatePrice(value);
            return this;
        }
        public Builder setPrivatePrice(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setPrivatePrice(builderForValue);
            return this;
        }
        public Builder mergePrivatePrice(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergePrivatePrice(value);
            return this;
        }
        public Builder clearPrivatePrice() {  copyOnWrite();
            instance.clearPrivatePrice();
            return this;
        }

        public boolean hasPenthouse() {
            return instance.hasPenthouse();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getPenthouse() {
            return instance.getPenthouse();
        }

        public Builder setPenthouse(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setPenthouse(value);
            return this;
        }
        public Builder setPenthouse(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setPenthouse(builderForValue);
            return this;
        }
        public Builder mergePenthouse(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergePenthouse(value);
            return this;
        }
        public Builder clearPenthouse() {  copyOnWrite();
            instance.clearPenthouse();
            return this;
        }

        public boolean hasAllInclusive() {
            return instance.hasAllInclusive();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getAllInclusive() {
            return instance.getAllInclusive();
        }

        public Builder setAllInclusive(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setAllInclusive(value);
            return this;
        }
        public Builder setAllInclusive(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setAllInclusive(builderForValue);
            return this;
        }
        public Builder mergeAllInclusive(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeAllInclusive(value);
            return this;
        }
        public Builder clearAllInclusive() {  copyOnWrite();
            instance.clearAllInclusive();
            return this;
        }

        public boolean hasPriceType() {
            return instance.hasPriceType();
        }

        public StringOption getPriceType() {
            return instance.getPriceType();
        }

        /**
         * Stores the given StringOption; a wrapper holding "" still counts as present.
         */
        public Builder setPriceType(StringOption value) {
            copyOnWrite();
            instance.setPriceType(value);
            return this;
        }
        public Builder setPriceType(
                StringOption.Builder builderForValue) {
            copyOnWrite();
            instance.setPriceType(builderForValue);
            return this;
        }
        /**
         * Only a non-empty incoming string changes a stored price type.
         */
        public Builder mergePriceType(StringOption value) {
            copyOnWrite();
            instance.mergePriceType(value);
            return this;
        }
        public Builder clearPriceType() {  copyOnWrite();
            instance.clearPriceType();
            return this;
        }

        public boolean hasAirConditioner() {
            return instance.hasAirConditioner();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getAirConditioner() {
            return instance.getAirConditioner();
        }

        public Builder setAirConditioner(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setAirConditioner(value);
            return this;
        }
        public Builder setAirConditioner(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setAirConditioner(builderForValue);
            return this;
        }
        public Builder mergeAirConditioner(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeAirConditioner(value);
            return this;
        }
        public Builder clearAirConditioner() {  copyOnWrite();
            instance.clearAirConditioner();
            return this;
        }

        public boolean hasFan() {
            return instance.hasFan();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getFan() {
            return instance.getFan();
        }

        public Builder setFan(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setFan(value);
            return this;
        }
        public Builder setFan(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setFan(builderForValue);
            return this;
        }
        public Builder mergeFan(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeFan(value);
            return this;
        }
        public Builder clearFan() {  copyOnWrite();
            instance.clearFan();
            return this;
        }

        public boolean hasBalcony() {
            return instance.hasBalcony();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getBalcony() {
            return instance.getBalcony();
        }

        public Builder setBalcony(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setBalcony(value);
            return this;
        }
        public Builder setBalcony(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setBalcony(builderForValue);
            return this;
        }
        public Builder mergeBalcony(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeBalcony(value);
            return this;
        }
        public Builder clearBalcony() {  copyOnWrite();
            instance.clearBalcony();
            return this;
        }

        public boolean hasTerrace() {
            return instance.hasTerrace();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getTerrace() {
            return instance.getTerrace();
        }

        public Builder setTerrace(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setTerrace(value);
            return this;
        }
        public Builder setTerrace(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setTerrace(builderForValue);
            return this;
        }
        public Builder mergeTerrace(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeTerrace(value);
            return this;
        }
        public Builder clearTerrace() {  copyOnWrite();
            instance.clearTerrace();
            return this;
        }

        public boolean hasDormitory() {
            return instance.hasDormitory();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getDormitory() {
            return instance.getDormitory();
        }

        public Builder setDormitory(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setDormitory(value);
            return this;
        }
        public Builder setDormitory(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setDormitory(builderForValue);
            return this;
        }
        public Builder mergeDormitory(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeDormitory(value);
            return this;
        }
        public Builder clearDormitory() {  copyOnWrite();
            instance.clearDormitory();
            return this;
        }

        public boolean hasPrivateBathroom() {
            return instance.hasPrivateBathroom();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getPrivateBathroom() {
            return instance.getPrivateBathroom();
        }

        public Builder setPrivateBathroom(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setPrivateBathroom(value);
            return this;
        }
        public Builder setPrivateBathroom(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setPrivateBathroom(builderForValue);
            return this;
        }
        public Builder mergePrivateBathroom(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergePrivateBathroom(value);
            return this;
        }
        public Builder clearPrivateBathroom() {  copyOnWrite();
            instance.clearPrivateBathroom();
            return this;
        }

        public boolean hasView() {
            return instance.hasView();
        }

        public StringOption getView() {
            return instance.getView();
        }

        /**
         * Refuses null and replaces any stored view wrapper.
         */
        public Builder setView(StringOption value) {
            copyOnWrite();
            instance.setView(value);
            return this;
        }
        public Builder setView(
                StringOption.Builder builderForValue) {
            copyOnWrite();
            instance.setView(builderForValue);
            return this;
        }
        public Builder mergeView(StringOption value) {
            copyOnWrite();
            instance.mergeView(value);
            return this;
        }
        public Builder clearView() {  copyOnWrite();
            instance.clearView();
            return this;
        }

        public boolean hasViewSentence() {
            return instance.hasViewSentence();
        }

        public StringOption getViewSentence() {
            return instance.getViewSentence();
        }

        public Builder setViewSentence(StringOption value) {
            copyOnWrite();
            instance.setViewSentence(value);
            return this;
        }
        public Builder setViewSentence(
                StringOption.Builder builderForValue) {
            copyOnWrite();
            instance.setViewSentence(builderForValue);
            return this;
        }
        public Builder mergeViewSentence(StringOption value) {
            copyOnWrite();
            instance.mergeViewSentence(value);
            return this;
        }
        public Builder clearViewSentence() {  copyOnWrite();
            instance.clearViewSentence();
            return this;
        }

        public boolean hasWithoutCardRequired() {
            return instance.hasWithoutCardRequired();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getWithoutCardRequired() {
            return instance.getWithoutCardRequired();
        }

        public Builder setWithoutCardRequired(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setWithoutCardRequired(value);
            return this;
        }
        public Builder setWithoutCardRequired(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setWithoutCardRequired(builderForValue);
            return this;
        }
        public Builder mergeWithoutCardRequired(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeWithoutCardRequired(value);
            return this;
        }
        public Builder clearWithoutCardRequired() {  copyOnWrite();
            instance.clearWithoutCardRequired();
            return this;
        }

        public boolean hasWithoutDeposit() {
            return instance.hasWithoutDeposit();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getWithoutDeposit() {
            return instance.getWithoutDeposit();
        }

        public Builder setWithoutDeposit(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setWithoutDeposit(value);
            return this;
        }
        public Builder setWithoutDeposit(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setWithoutDeposit(builderForValue);
            return this;
        }
        public Builder mergeWithoutDeposit(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeWithoutDeposit(value);
            return this;
        }
        public Builder clearWithoutDeposit() {  copyOnWrite();
            instance.clearWithoutDeposit();
            return this;
        }

        public boolean hasHalfBoard() {
            return instance.hasHalfBoard();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getHalfBoard() {
            return instance.getHalfBoard();
        }

        public Builder setHalfBoard(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setHalfBoard(value);
            return this;
        }
        public Builder setHalfBoard(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setHalfBoard(builderForValue);
            return this;
        }
        public Builder mergeHalfBoard(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeHalfBoard(value);
            return this;
        }
        public Builder clearHalfBoard() {  copyOnWrite();
            instance.clearHalfBoard();
            return this;
        }

        public boolean hasFullBoard() {
            return instance.hasFullBoard();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getFullBoard() {
            return instance.getFullBoard();
        }

        public Builder setFullBoard(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setFullBoard(value);
            return this;
        }
        public Builder setFullBoard(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setFullBoard(builderForValue);
            return this;
        }
        public Builder mergeFullBoard(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeFullBoard(value);
            return this;
        }
        public Builder clearFullBoard() {  copyOnWrite();
            instance.clearFullBoard();
            return this;
        }

        public boolean hasUltraAllInclusive() {
            return instance.hasUltraAllInclusive();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getUltraAllInclusive() {
            return instance.getUltraAllInclusive();
        }

        public Builder setUltraAllInclusive(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setUltraAllInclusive(value);
            return this;
        }
        public Builder setUltraAllInclusive(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setUltraAllInclusive(builderForValue);
            return this;
        }
        public Builder mergeUltraAllInclusive(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergeUltraAllInclusive(value);
            return this;
        }
        public Builder clearUltraAllInclusive() {  copyOnWrite();
            instance.clearUltraAllInclusive();
            return this;
        }

        public boolean hasPayLater() {
            return instance.hasPayLater();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getPayLater() {
            return instance.getPayLater();
        }

        public Builder setPayLater(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setPayLater(value);
            return this;
        }
        public Builder setPayLater(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setPayLater(builderForValue);
            return this;
        }
        public Builder mergePayLater(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergePayLater(value);
            return this;
        }
        public Builder clearPayLater() {  copyOnWrite();
            instance.clearPayLater();
            return this;
        }

        public boolean hasPayNow() {
            return instance.hasPayNow();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getPayNow() {
            return instance.getPayNow();
        }

        public Builder setPayNow(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setPayNow(value);
            return this;
        }
        public Builder setPayNow(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setPayNow(builderForValue);
            return this;
        }
        public Builder mergePayNow(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergePayNow(value);
            return this;
        }
        public Builder clearPayNow() {  copyOnWrite();
            instance.clearPayNow();
            return this;
        }

        public boolean hasPrivatePool() {
            return instance.hasPrivatePool();
        }

        public com.calbelor.api.proto.ProposalOptions.BoolOption getPrivatePool() {
            return instance.getPrivatePool();
        }

        public Builder setPrivatePool(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.setPrivatePool(value);
            return this;
        }
        public Builder setPrivatePool(
                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder builderForValue) {
            copyOnWrite();
            instance.setPrivatePool(builderForValue);
            return this;
        }
        public Builder mergePrivatePool(com.calbelor.api.proto.ProposalOptions.BoolOption value) {
            copyOnWrite();
            instance.mergePrivatePool(value);
            return this;
        }
        /**
         * Unsets field 30; the built message then omits tag 242 entirely.
         */
        public Builder clearPrivatePool() {  copyOnWrite();
            instance.clearPrivatePool();
            return this;
        }
    }

    // Same dispatch scheme as the wrappers, covering all 30 message fields.
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // New instance with every field null, used as the parse and copy target.
                return new ProposalOptions();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Returns without work: the fields are references to separate wrapper messages,
                // and this class has no collection of its own to freeze.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                com.calbelor.api.proto.ProposalOptions other = (com.calbelor.api.proto.ProposalOptions) arg1;
                // visitMessage: when merging, a field present on both sides is merged field by
                // field, a field present only in other is taken from it, and a field present only
                // here is kept. For example, bedrooms 2 merged with bedrooms 5 gives 5.
                bedrooms_ = visitor.visitMessage(bedrooms_, other.bedrooms_);
                breakfast_ = visitor.visitMessage(breakfast_, other.breakfast_);
                cardRequired_ = visitor.visitMessage(cardRequired_, other.cardRequired_);
                deposit_ = visitor.visitMessage(deposit_, other.deposit_);
                freeWifi_ = visitor.visitMessage(freeWifi_, other.freeWifi_);
                refundable_ = visitor.visitMessage(refundable_, other.refundable_);
                smoking_ = visitor.visitMessage(smoking_, other.smoking_);
                beds_ = visitor.visitMessage(beds_, other.beds_);
                available_ = visitor.visitMessage(available_, other.available_);
                hotelWebsite_ = visitor.visitMessage(hotelWebsite_, other.hotelWebsite_);
                privatePrice_ = visitor.visitMessage(privatePrice_, other.privatePrice_);
                penthouse_ = visitor.visitMessage(penthouse_, other.penthouse_);
                allInclusive_ = visitor.visitMessage(allInclusive_, other.allInclusive_);
                priceType_ = visitor.visitMessage(priceType_, other.priceType_);
                airConditioner_ = visitor.visitMessage(airConditioner_, other.airConditioner_);
                fan_ = visitor.visitMessage(fan_, other.fan_);
                balcony_ = visitor.visitMessage(balcony_, other.balcony_);
                terrace_ = visitor.visitMessage(terrace_, other.terrace_);
                dormitory_ = visitor.visitMessage(dormitory_, other.dormitory_);
                privateBathroom_ = visitor.visitMessage(privateBathroom_, other.privateBathroom_);
                view_ = visitor.visitMessage(view_, other.view_);
                viewSentence_ = visitor.visitMessage(viewSentence_, other.viewSentence_);
                withoutCardRequired_ = visitor.visitMessage(withoutCardRequired_, other.withoutCardRequired_);
                withoutDeposit_ = visitor.visitMessage(withoutDeposit_, other.withoutDeposit_);
                halfBoard_ = visitor.visitMessage(halfBoard_, other.halfBoard_);
                fullBoard_ = visitor.visitMessage(fullBoard_, other.fullBoard_);
                ultraAllInclusive_ = visitor.visitMessage(ultraAllInclusive_, other.ultraAllInclusive_);
                payLater_ = visitor.visitMessage(payLater_, other.payLater_);
                payNow_ = visitor.visitMessage(payNow_, other.payNow_);
                privatePool_ = visitor.visitMessage(privatePool_, other.privatePool_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                }
                return this;
            }
            // Reads nested wrappers from arg0 until tag 0 or an end-group tag. A field that occurs
            // more than once is merged with the earlier occurrence rather than replacing it.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tags not listed, including any field number above 30, are kept as
                            // unknown fields; an end-group tag ends the loop.
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10, field 1. If bedrooms_ already holds a value, it is taken
                            // into a builder first, the new wrapper is merged over it, and the
                            // result is stored. Bedrooms 2 then 7 gives 7; 2 then an empty wrapper
                            // keeps 2.
                            case 10: {
                                com.calbelor.api.proto.ProposalOptions.UintOption.Builder subBuilder = null;
                                if (bedrooms_ != null) {
                                    subBuilder = bedrooms_.toBuilder();
                                }
                                // readMessage reads the length prefix and parses exactly that many
                                // bytes with the nested parser, so a nested error aborts the whole
                                // parse.
                                bedrooms_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.UintOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(bedrooms_);
                                    bedrooms_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 18: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (breakfast_ != null) {
                                    subBuilder = breakfast_.toBuilder();
                                }
                                breakfast_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(breakfast_);
                                    breakfast_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 26: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (cardRequired_ != null) {
                                    subBuilder = cardRequired_.toBuilder();
                                }
                                cardRequired_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(cardRequired_);
                                    cardRequired_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 34: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (deposit_ != null) {
                                    subBuilder = deposit_.toBuilder();
                                }
                                deposit_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(deposit_);
                                    deposit_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 42: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (freeWifi_ != null) {
                                    subBuilder = freeWifi_.toBuilder();
                                }
                                freeWifi_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(freeWifi_);
                                    freeWifi_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 50: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (refundable_ != null) {
                                    subBuilder = refundable_.toBuilder();
                                }
                                refundable_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(refundable_);
                                    refundable_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 58: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (smoking_ != null) {
                                    subBuilder = smoking_.toBuilder();
                                }
                                smoking_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(smoking_);
                                    smoking_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // Tag 66, beds. A second occurrence adds its entries to the first, and
                            // a later duplicate key overrides: {"single": 1} then {"single": 2}
                            // gives {"single": 2}.
                            case 66: {
                                com.calbelor.api.proto.ProposalOptions.StringUintMapOption.Builder subBuilder = null;
                                if (beds_ != null) {
                                    subBuilder = beds_.toBuilder();
                                }
                                beds_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.StringUintMapOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(beds_);
                                    beds_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 74: {
                                com.calbelor.api.proto.ProposalOptions.UintOption.Builder subBuilder = null;
                                if (available_ != null) {
                                    subBuilder = available_.toBuilder();
                                }
                                available_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.UintOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(available_);
                                    available_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 82: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (hotelWebsite_ != null) {
                                    subBuilder = hotelWebsite_.toBuilder();
                                }
                                hotelWebsite_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(hotelWebsite_);
                                    hotelWebsite_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 90: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (privatePrice_ != null) {
                                    subBuilder = privatePrice_.toBuilder();
                                }
                                privatePrice_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(privatePrice_);
                                    privatePrice_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 98: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (penthouse_ != null) {
                                    subBuilder = penthouse_.toBuilder();
                                }
                                penthouse_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(penthouse_);
                                    penthouse_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 106: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (allInclusive_ != null) {
                                    subBuilder = allInclusive_.toBuilder();
                                }
                                allInclusive_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(allInclusive_);
                                    allInclusive_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // Tag 114, priceType. A later non-empty string replaces an earlier
                            // one, while a later empty one keeps it.
                            case 114: {
                                StringOption.Builder subBuilder = null;
                                if (priceType_ != null) {
                                    subBuilder = priceType_.toBuilder();
                                }
                                priceType_ = input.readMessage(StringOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(priceType_);
                                    priceType_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 122: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (airConditioner_ != null) {
                                    subBuilder = airConditioner_.toBuilder();
                                }
                                airConditioner_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(airConditioner_);
                                    airConditioner_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // Tag 130 is the first case whose tag arrives as two varint bytes;
                            // readTag has already combined them into this one number.
                            case 130: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (fan_ != null) {
                                    subBuilder = fan_.toBuilder();
                                }
                                fan_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(fan_);
                                    fan_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 138: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (balcony_ != null) {
                                    subBuilder = balcony_.toBuilder();
                                }
                                balcony_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(balcony_);
                                    balcony_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 146: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (terrace_ != null) {
                                    subBuilder = terrace_.toBuilder();
                                }
                                terrace_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(terrace_);
                                    terrace_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 154: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (dormitory_ != null) {
                                    subBuilder = dormitory_.toBuilder();
                                }
                                dormitory_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(dormitory_);
                                    dormitory_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 162: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (privateBathroom_ != null) {
                                    subBuilder = privateBathroom_.toBuilder();
                                }
                                privateBathroom_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(privateBathroom_);
                                    privateBathroom_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 170: {
                                StringOption.Builder subBuilder = null;
                                if (view_ != null) {
                                    subBuilder = view_.toBuilder();
                                }
                                view_ = input.readMessage(StringOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(view_);
                                    view_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 178: {
                                StringOption.Builder subBuilder = null;
                                if (viewSentence_ != null) {
                                    subBuilder = viewSentence_.toBuilder();
                                }
                                viewSentence_ = input.readMessage(StringOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(viewSentence_);
                                    viewSentence_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 186: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (withoutCardRequired_ != null) {
                                    subBuilder = withoutCardRequired_.toBuilder();
                                }
                                withoutCardRequired_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(withoutCardRequired_);
                                    withoutCardRequired_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 194: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (withoutDeposit_ != null) {
                                    subBuilder = withoutDeposit_.toBuilder();
                                }
                                withoutDeposit_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(withoutDeposit_);
                                    withoutDeposit_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 202: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (halfBoard_ != null) {
                                    subBuilder = halfBoard_.toBuilder();
                                }
                                halfBoard_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(halfBoard_);
                                    halfBoard_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 210: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (fullBoard_ != null) {
                                    subBuilder = fullBoard_.toBuilder();
                                }
                                fullBoard_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(fullBoard_);
                                    fullBoard_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 218: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (ultraAllInclusive_ != null) {
                                    subBuilder = ultraAllInclusive_.toBuilder();
                                }
                                ultraAllInclusive_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(ultraAllInclusive_);
                                    ultraAllInclusive_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 226: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (payLater_ != null) {
                                    subBuilder = payLater_.toBuilder();
                                }
                                payLater_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(payLater_);
                                    payLater_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 234: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (payNow_ != null) {
                                    subBuilder = payNow_.toBuilder();
                                }
                                payNow_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(payNow_);
                                    payNow_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // Tag 242, field 30, the last known field.
                            case 242: {
                                com.calbelor.api.proto.ProposalOptions.BoolOption.Builder subBuilder = null;
                                if (privatePool_ != null) {
                                    subBuilder = privatePool_.toBuilder();
                                }
                                privatePool_ = input.readMessage(com.calbelor.api.proto.ProposalOptions.BoolOption.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(privatePool_);
                                    privatePool_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partly filled message attached, because
                        // dynamicMethod cannot throw checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // Also reached by fall-through from MERGE_FROM_STREAM, which has no return or break;
            // the parsed fields stay in this instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // Lazy, lock-guarded creation of the single ProposalOptions parser. The volatile field
            // publishes it to other threads.
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (com.calbelor.api.proto.ProposalOptions.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            // Always 1: nothing in this message is checked for completeness.
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    // Immutable template with all 30 fields unset. Builders and the parser start from it.
    private static final com.calbelor.api.proto.ProposalOptions DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new com.calbelor.api.proto.ProposalOptions();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.calbelor.api.proto.ProposalOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<com.calbelor.api.proto.ProposalOptions> PARSER;

    // Returns the parser produced by GET_PARSER, creating it on first use.
    public static com.google.protobuf.Parser<com.calbelor.api.proto.ProposalOptions> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
