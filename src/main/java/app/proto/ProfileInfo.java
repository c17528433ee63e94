/*
 * Holds a profile record of twelve scalar fields plus a repeated list of TextMessage items as a
 * protobuf-lite message with proto3 rules, where empty strings and zeros are defaults and are not
 * written. writeTo and getSerializedSize walk fields 1 to 13 in the same order with the same
 * default checks, so the computed size matches the bytes written. parseFrom wraps a byte array in
 * a CodedInputStream and hands it to the library's parsePartialFrom, and the tag loop in
 * dynamicMethod reads the fields. Merging, freezing, creating instances and builders, and handing
 * out a lazily built shared parser also go through dynamicMethod's switch, with the frozen
 * DEFAULT_INSTANCE as prototype.
 */
package app.proto;


import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ProfileInfo extends
        GeneratedMessageLite<ProfileInfo, ProfileInfo.ProfileInfoBuilder> implements
        MessageLiteOrBuilder {
    /**
     * Every string starts empty and items_ starts as the shared empty list, so no field is null when merging or
     * parsing reads it.
     */
    @SuppressWarnings("unchecked")
    public ProfileInfo() {
        name_ = "";
        description_ = "";
        url_ = "";
        author_ = "";
        version_ = "";
        tag_ = "";
        category_ = "";
        notes_ = "";
        items_ = emptyProtobufList();
    }

    /**
     * Not read by writeTo or getSerializedSize; only the merge branch changes it, by OR-ing in the
     * other message's bits.
     */
    public int bitField0_;
    public String name_;
    public String description_;
    /**
     * The three long fields are written as int64 varints, so a negative value takes ten bytes on
     * the wire.
     */
    public long startTime_;
    public String url_;
    public long endTime_;
    public long duration_;
    public String author_;
    public String version_;
    public String tag_;
    public String category_;
    public String notes_;
    /**
     * Written with writeInt32, which sign-extends negative values to a ten-byte varint.
     */
    public int level_;
    /**
     * Repeated field 13; the parse branch appends to it, copying first when the list is frozen,
     * and case 3 of dynamicMethod freezes it.
     */
    public Internal.ProtobufList<TextMessage> items_;

    /** Fields 1-13 in order, each written only when it is not its default (proto3). */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!name_.isEmpty()) {
            output.writeString(1, name_);
        }
        if (!description_.isEmpty()) {
            output.writeString(2, description_);
        }
        if (startTime_ != 0L) {
            output.writeInt64(3, startTime_);
        }
        if (!url_.isEmpty()) {
            output.writeString(4, url_);
        }
        if (endTime_ != 0L) {
            output.writeInt64(5, endTime_);
        }
        if (duration_ != 0L) {
            output.writeInt64(6, duration_);
        }
        if (!author_.isEmpty()) {
            output.writeString(7, author_);
        }
        if (!version_.isEmpty()) {
            output.writeString(8, version_);
        }
        if (!tag_.isEmpty()) {
            output.writeString(9, tag_);
        }
        if (!category_.isEmpty()) {
            output.writeString(10, category_);
        }
        if (!notes_.isEmpty()) {
            output.writeString(11, notes_);
        }
        if (level_ != 0) {
            output.writeInt32(12, level_);
        }
        // Each item becomes its own length-delimited field 13 record in list order, so an empty
        // TextMessage still costs a tag byte and a zero length byte.
        for (TextMessage item : items_) {
            output.writeMessage(13, item);
        }
    }

    /**
     * Caches the sum in the inherited memoizedSerializedSize, where -1 means not yet computed.
     * Example: with only name_ "ab" set, computeStringSize gives 1 tag byte + 1 length byte + 2 =
     * 4.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!name_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, name_);
        }
        if (!description_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, description_);
        }
        if (startTime_ != 0L) {
            size += CodedOutputStream.computeInt64Size(3, startTime_);
        }
        if (!url_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, url_);
        }
        if (endTime_ != 0L) {
            size += CodedOutputStream.computeInt64Size(5, endTime_);
        }
        if (duration_ != 0L) {
            size += CodedOutputStream.computeInt64Size(6, duration_);
        }
        if (!author_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, author_);
        }
        if (!version_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, version_);
        }
        if (!tag_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, tag_);
        }
        if (!category_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(10, category_);
        }
        if (!notes_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(11, notes_);
        }
        if (level_ != 0) {
            size += CodedOutputStream.computeInt32Size(12, level_);
        }
        // Each item adds its tag, its length prefix and its own size, which TextMessage memoizes
        // in turn.
        for (TextMessage item : items_) {
            size += CodedOutputStream.computeMessageSize(13, item);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Reads the whole array as one message: the limit is the array length, and checkLastTagWas(0)
     * then requires that parsing stopped at tag 0 or at end of input rather than at an end-group
     * tag.
     */
    public static ProfileInfo parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        ProfileInfo defaultInstance = DEFAULT_INSTANCE;
        ExtensionRegistryLite extensionRegistry = ExtensionRegistryLite.getEmptyRegistry();
        int length = data.length;
        CodedInputStream input = CodedInputStream.newInstance(data, 0, length);
        // An InvalidProtocolBufferException from pushLimit is rethrown as IllegalArgumentException, not as the declared exception.
        try {
            input.pushLimit(length);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
        ProfileInfo message = parsePartialFrom(defaultInstance, input);
        input.checkLastTagWas(0);
        if (!message.isInitialized()) {
            throw new InvalidProtocolBufferException("Message missing required fields");
        }
        return message;
    }

    /**
     * Private, so builders come only from case 5 of dynamicMethod; each starts from
     * DEFAULT_INSTANCE.
     */
    public static final class ProfileInfoBuilder extends
            GeneratedMessageLite.Builder<ProfileInfo, ProfileInfoBuilder> implements
            MessageLiteOrBuilder {
        private ProfileInfoBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
    /**
     * Dispatches on the ordinal of the library's method enum. By case, it returns the default
     * instance, merges, parses from a stream, freezes, creates a message, creates a builder, does
     * nothing, or returns the parser, and any other ordinal throws UnsupportedOperationException.
     * The parse case and case 6 break out of the switch and return DEFAULT_INSTANCE.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                // merge another message's non-default fields through the visitor
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ProfileInfo other = (ProfileInfo) arg1;
                // Has-flags come from non-default values, so an empty string or zero on either
                // side counts as unset, and a field explicitly set to its default can't be told
                // apart from one never set.
                name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                description_ = visitor.visitString(!description_.isEmpty(), description_,
                        !other.description_.isEmpty(), other.description_);
                startTime_ = visitor.visitLong(startTime_ != 0L, startTime_, other.startTime_ != 0L, other.startTime_);
                url_ = visitor.visitString(!url_.isEmpty(), url_, !other.url_.isEmpty(), other.url_);
                endTime_ = visitor.visitLong(endTime_ != 0L, endTime_, other.endTime_ != 0L, other.endTime_);
                duration_ = visitor.visitLong(duration_ != 0L, duration_, other.duration_ != 0L, other.duration_);
                author_ = visitor.visitString(!author_.isEmpty(), author_, !other.author_.isEmpty(), other.author_);
                version_ = visitor.visitString(!version_.isEmpty(), version_, !other.version_.isEmpty(), other.version_);
                tag_ = visitor.visitString(!tag_.isEmpty(), tag_, !other.tag_.isEmpty(), other.tag_);
                category_ = visitor.visitString(!category_.isEmpty(), category_,
                        !other.category_.isEmpty(), other.category_);
                notes_ = visitor.visitString(!notes_.isEmpty(), notes_, !other.notes_.isEmpty(), other.notes_);
                level_ = visitor.visitInt(level_ != 0, level_, other.level_ != 0, other.level_);
                // The lists are passed without has-flags; the visitor alone decides how this list
                // and other.items_ are combined.
                items_ = visitor.visitList(items_, other.items_);
                // bitField0_ is OR-ed in only for the visitor MergeFromVisitor.INSTANCE; other visitors leave it
                // unchanged.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case 2: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Loops until tag 0 or a failed skipField; each known tag reads its value and
                // continues, so a field seen twice keeps its last value, except field 13, which
                // appends.
                while (!done) {
                    try {
                        // tag = field number << 3 | wire type; tag 0 ends the input
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                break;
                            case 10:
                                // readStringRequireUtf8 rejects bytes that are not valid UTF-8
                                // with an InvalidProtocolBufferException, which the catch below
                                // rethrows wrapped.
                                name_ = input.readStringRequireUtf8();
                                continue;
                            case 18:
                                description_ = input.readStringRequireUtf8();
                                continue;
                            case 24:
                                // Tag 24 is 3 << 3 | 0, a varint, while string fields use wire
                                // type 2, for example 4 << 3 | 2 = 34 for url_.
                                startTime_ = input.readInt64();
                                continue;
                            case 34:
                                url_ = input.readStringRequireUtf8();
                                continue;
                            case 40:
                                endTime_ = input.readInt64();
                                continue;
                            case 48:
                                duration_ = input.readInt64();
                                continue;
                            case 58:
                                author_ = input.readStringRequireUtf8();
                                continue;
                            case 66:
                                version_ = input.readStringRequireUtf8();
                                continue;
                            case 74:
                                tag_ = input.readStringRequireUtf8();
                                continue;
                            case 82:
                                category_ = input.readStringRequireUtf8();
                                continue;
                            case 90:
                                notes_ = input.readStringRequireUtf8();
                                continue;
                            case 96:
                                level_ = input.readInt32();
                                continue;
                            // 106 is 13 << 3 | 2, so each occurrence carries one length-delimited
                            // TextMessage.
                            case 106: {
                                // copy the list before adding if it is no longer mutable
                                if (!items_.isModifiable()) {
                                    items_ = mutableCopy(items_);
                                }
                                // The nested bytes are parsed by TextMessage's shared parser with
                                // the same extension registry.
                                TextMessage item = input.readMessage(TextMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                items_.add(item);
                                continue;
                            }
                            default:
                                // Unknown tags go to skipField; a false result ends the loop just as
                                // tag 0 does.
                                if (!input.skipField(tag)) {
                                    break;
                                }
                                continue;
                        }
                        // Reached only by a break from tag 0 or from a tag skipField could not
                        // skip, and this ends the while loop.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Both catches turn checked parse errors into an unchecked
                        // RuntimeException; in the IOException case only its message is kept.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                // After parsing, control leaves the switch and the shared tail returns
                // DEFAULT_INSTANCE, not this message.
                break;
            }
            // Clears the flag on items_ that the parse branch checks, so a later parse adds into a
            // copy made by mutableCopy.
            case 3:
                items_.makeImmutable();
                return null;
            case 4:
                return new ProfileInfo();
            case 5:
                return new ProfileInfoBuilder();
            case 6:
                // Case 6 has no work and also returns DEFAULT_INSTANCE through the shared tail.
                break;
            case 7: {
                // Double-checked locking on the class creates at most one parser; because PARSER
                // is volatile, later calls see it without taking the lock.
                Parser<ProfileInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ProfileInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final ProfileInfo DEFAULT_INSTANCE;
    static {
        // The default instance is built once, then frozen with makeImmutable so that the shared
        // prototype used by builders and the parser stays fixed.
        ProfileInfo defaultInstance = new ProfileInfo();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    /**
     * Null until case 7 of dynamicMethod first runs.
     */
    public static volatile Parser<ProfileInfo> PARSER;
}
