package app.proto;

import c.i.c.j_2;
import c.i.c.l_2;
import c.i.c.p_2;
import c.i.c.q_2;

import java.io.IOException;

public final class TextMessage extends
        j_2<TextMessage, TextMessage.TextMessageBuilder> implements
        p_2 {
    /**
     * Starts text_ as empty, never null, so the isEmpty checks in merging always have a string.
     */
    public TextMessage() {
        text_ = "";
    }

    public String text_;

    public static final class TextMessageBuilder extends
            j_2.b<TextMessage, TextMessageBuilder> implements
            p_2 {
        private TextMessageBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object e(
            j_2.i_2 method,
            Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                // merge another message's non-default fields through the visitor
                j_2.j_3 visitor = (j_2.j_3) arg0;
                TextMessage other = (TextMessage) arg1;
                text_ = visitor.b(!text_.isEmpty(), text_, !other.text_.isEmpty(), other.text_);
                return this;
            }
            case 2: {
                c.i.c.f input = (c.i.c.f) arg0;
                c.i.c.h_2 extensionRegistry = (c.i.c.h_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // tag 0 ends the input, tag 10 is field 1 as a length-delimited string
                        int tag = input.m();
                        // Tag 10 is 1 << 3 | 2. Other tags go to input.p, and when it returns
                        // false parsing stops as at tag 0. If field 1 appears twice, the last
                        // value wins.
                        if (tag != 0) {
                            if (tag == 10) {
                                text_ = input.l();
                                continue;
                            }
                            if (input.p(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (l_2 e) {
                        // Parse errors leave as an unchecked RuntimeException wrapping an l_2; an
                        // IOException is first turned into an l_2 with its message.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new l_2(e.getMessage()));
                    }
                }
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
                // Created once, on first request; PARSER is volatile so the unlocked read sees a
                // fully built parser.
                q_2<TextMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (TextMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new c_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only from cases 2 and 6.
        return DEFAULT_INSTANCE;
    }

    public static final TextMessage DEFAULT_INSTANCE;
    static {
        // DEFAULT_INSTANCE is set here, before any builder exists, because the builder constructor
        // passes it to its superclass.
        TextMessage defaultInstance = new TextMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.j();
    }

    public static volatile q_2<TextMessage> PARSER;
}
