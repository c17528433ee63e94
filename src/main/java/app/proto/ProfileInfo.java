package app.proto;

import c.i.c.j_2;
import c.i.c.k_2;
import c.i.c.l_2;
import c.i.c.p_2;
import c.i.c.q_2;
import c.i.c.r_2;

import java.io.IOException;

public final class ProfileInfo extends
        j_2<ProfileInfo, ProfileInfo.ProfileInfoBuilder> implements
        p_2 {
    /**
     * Every string starts empty and items_ starts as r_2.o, so no field is null when merging or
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
        items_ = (k_2.a<TextMessage>) (k_2.a) r_2.o;
    }

    public int bitField0_;
    public String name_;
    public String description_;
    public long startTime_;
    public String url_;
    public long endTime_;
    public long duration_;
    public String author_;
    public String version_;
    public String tag_;
    public String category_;
    public String notes_;
    public int level_;
    public k_2.a<TextMessage> items_;

    public static ProfileInfo parseFrom(
            byte[] data)
            throws l_2 {
        ProfileInfo defaultInstance = DEFAULT_INSTANCE;
        c.i.c.h_2 extensionRegistry = c.i.c.h_2.a();
        // A null data array throws NullPointerException here.
        int length = data.length;
        c.i.c.f input = new c.i.c.f(data, 0, length, false);
        // An l_2 from input.b is rethrown as IllegalArgumentException, not as the declared l_2.
        try {
            input.b(length);
        } catch (l_2 e) {
            throw new IllegalArgumentException(e);
        }
        j_2 message = j_2.l(defaultInstance, input, extensionRegistry);
        input.a(0);
        j_2.a(message);
        return (ProfileInfo) message;
    }

    public static final class ProfileInfoBuilder extends
            j_2.b<ProfileInfo, ProfileInfoBuilder> implements
            p_2 {
        private ProfileInfoBuilder() {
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
                ProfileInfo other = (ProfileInfo) arg1;
                // A field counts as set when a string is non-empty or a number is non-zero, on
                // this message and on the other one.
                name_ = visitor.b(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                description_ = visitor.b(!description_.isEmpty(), description_,
                        !other.description_.isEmpty(), other.description_);
                startTime_ = visitor.h(startTime_ != 0L, startTime_, other.startTime_ != 0L, other.startTime_);
                url_ = visitor.b(!url_.isEmpty(), url_, !other.url_.isEmpty(), other.url_);
                endTime_ = visitor.h(endTime_ != 0L, endTime_, other.endTime_ != 0L, other.endTime_);
                duration_ = visitor.h(duration_ != 0L, duration_, other.duration_ != 0L, other.duration_);
                author_ = visitor.b(!author_.isEmpty(), author_, !other.author_.isEmpty(), other.author_);
                version_ = visitor.b(!version_.isEmpty(), version_, !other.version_.isEmpty(), other.version_);
                tag_ = visitor.b(!tag_.isEmpty(), tag_, !other.tag_.isEmpty(), other.tag_);
                category_ = visitor.b(!category_.isEmpty(), category_,
                        !other.category_.isEmpty(), other.category_);
                notes_ = visitor.b(!notes_.isEmpty(), notes_, !other.notes_.isEmpty(), other.notes_);
                level_ = visitor.i(level_ != 0, level_, other.level_ != 0, other.level_);
                items_ = visitor.e(items_, other.items_);
                // bitField0_ is OR-ed in only for the visitor j_2.h_2.a; other visitors leave it
                // unchanged.
                if (visitor == j_2.h_2.a) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case 2: {
                c.i.c.f input = (c.i.c.f) arg0;
                c.i.c.h_2 extensionRegistry = (c.i.c.h_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // tag = field number << 3 | wire type; tag 0 ends the input
                        int tag = input.m();
                        // Examples: 24 is field 3, wire type 0 (3 << 3 | 0), read into startTime_;
                        // 96 is field 12, wire type 0, into level_; 106 is field 13,
                        // length-delimited (13 << 3 | 2).
                        switch (tag) {
                            case 0:
                                break;
                            case 10:
                                // Scalar fields are overwritten on each occurrence, so the last
                                // one in the input wins; only items_ accumulates.
                                name_ = input.l();
                                continue;
                            case 18:
                                description_ = input.l();
                                continue;
                            case 24:
                                startTime_ = input.i();
                                continue;
                            case 34:
                                url_ = input.l();
                                continue;
                            case 40:
                                endTime_ = input.i();
                                continue;
                            case 48:
                                duration_ = input.i();
                                continue;
                            case 58:
                                author_ = input.l();
                                continue;
                            case 66:
                                version_ = input.l();
                                continue;
                            case 74:
                                tag_ = input.l();
                                continue;
                            case 82:
                                category_ = input.l();
                                continue;
                            case 90:
                                notes_ = input.l();
                                continue;
                            case 96:
                                level_ = input.h();
                                continue;
                            case 106: {
                                // copy the list before adding if it is no longer mutable
                                if (!((c.i.c.c_2) items_).n) {
                                    items_ = j_2.k(items_);
                                }
                                // Each occurrence of tag 106 appends one item, so items keep their
                                // input order.
                                TextMessage item = input.e(TextMessage.DEFAULT_INSTANCE.g(), extensionRegistry);
                                ((c.i.c.c_2) items_).add(item);
                                continue;
                            }
                            default:
                                // Unknown tags go to input.p; a false result ends the loop just as
                                // tag 0 does.
                                if (!input.p(tag)) {
                                    break;
                                }
                                continue;
                        }
                        done = true;
                    } catch (l_2 e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new l_2(e.getMessage()));
                    }
                }
                break;
            }
            // Clears the flag on items_ that the parse branch checks, so a later parse adds into a
            // copy made by j_2.k.
            case 3:
                ((c.i.c.c_2) items_).n = false;
                return null;
            case 4:
                return new ProfileInfo();
            case 5:
                return new ProfileInfoBuilder();
            case 6:
                break;
            case 7: {
                // Created once, on first request; PARSER is volatile so the unlocked read sees a
                // fully built parser.
                q_2<ProfileInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ProfileInfo.class) {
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

    public static final ProfileInfo DEFAULT_INSTANCE;
    static {
        // DEFAULT_INSTANCE is set here, before any builder exists, because the builder constructor
        // passes it to its superclass.
        ProfileInfo defaultInstance = new ProfileInfo();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.j();
    }

    public static volatile q_2<ProfileInfo> PARSER;
}
