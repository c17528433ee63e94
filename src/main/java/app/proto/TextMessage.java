/*
 * Holds one string, field 1, as a protobuf-lite message with proto3 rules; ProfileInfo stores a
 * list of these as its field 13. writeTo and getSerializedSize apply the same non-empty check, so
 * the size and the output agree. dynamicMethod handles merging, parsing from a stream, creating
 * instances and builders, and handing out one lazily built parser. The frozen DEFAULT_INSTANCE
 * built in the static initializer is the prototype for both the builder and the parser.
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

public final class TextMessage extends
        GeneratedMessageLite<TextMessage, TextMessage.TextMessageBuilder> implements
        MessageLiteOrBuilder {
    /**
     * Starts text_ empty so that the isEmpty checks in writing, sizing and merging never see null.
     */
    public TextMessage() {
        text_ = "";
    }

    public String text_;

    /** Field 1, written only when it is not empty (proto3). */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!text_.isEmpty()) {
            output.writeString(1, text_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Example: text_ "hi" gives 1 tag byte + 1 length byte + 2 = 4, and empty text gives 0;
        // the result is cached in memoizedSerializedSize, where -1 means not yet computed.
        size = text_.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, text_);
        memoizedSerializedSize = size;
        return size;
    }

    public static final class TextMessageBuilder extends
            GeneratedMessageLite.Builder<TextMessage, TextMessageBuilder> implements
            MessageLiteOrBuilder {
        /**
         * Private, so builders come only from case 5 of dynamicMethod, each starting from
         * DEFAULT_INSTANCE.
         */
        private TextMessageBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // Same ordinal layout as ProfileInfo.dynamicMethod; case 3 returns null without freezing
        // anything, because there is no list field to freeze.
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                // merge another message's non-default fields through the visitor
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                TextMessage other = (TextMessage) arg1;
                // Non-empty counts as set on each side, so an empty other.text_ can't be told
                // apart from an absent one.
                text_ = visitor.visitString(!text_.isEmpty(), text_, !other.text_.isEmpty(), other.text_);
                return this;
            }
            case 2: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // tag 0 ends the input, tag 10 is field 1 as a length-delimited string
                        int tag = input.readTag();
                        // Tag 10 is 1 << 3 | 2. Other tags go to skipField, and when it returns
                        // false parsing stops as at tag 0. If field 1 appears twice, the last
                        // value wins.
                        if (tag != 0) {
                            if (tag == 10) {
                                text_ = input.readStringRequireUtf8();
                                continue;
                            }
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as an unchecked RuntimeException wrapping an InvalidProtocolBufferException; an
                        // IOException is first turned into an InvalidProtocolBufferException with its message.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                // The parse case leaves the switch and returns DEFAULT_INSTANCE through the shared
                // tail, as case 6 does.
                break;
            }
            case 3:
                return null;
            case 4:
                return new TextMessage();
            case 5:
                return new TextMessageBuilder();
            case 6:
                break;
            case 7: {
                // Created lazily, once, under the class lock; because PARSER is volatile, later
                // calls can skip the lock.
                Parser<TextMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (TextMessage.class) {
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

    /**
     * Built and frozen once in the static initializer, before any builder or parser can use it.
     */
    public static final TextMessage DEFAULT_INSTANCE;
    static {
        TextMessage defaultInstance = new TextMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    /**
     * Null until case 7 of dynamicMethod first builds it.
     */
    public static volatile Parser<TextMessage> PARSER;
}
