package com.pelderix.juno.protoStore;

/**
 * The stored remote configuration, a protobuf message (proto3) with one field:
 * {@code string key_data = 1;}, written in the form of a protobuf-javalite generated message.
 */
public final class RemoteConfiguration
        extends com.google.protobuf.GeneratedMessageLite<RemoteConfiguration, RemoteConfiguration.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {

    public static final int KEY_DATA_FIELD_NUMBER = 1;
    private static final RemoteConfiguration DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<RemoteConfiguration> PARSER;

    static {
        RemoteConfiguration defaultInstance = new RemoteConfiguration();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(RemoteConfiguration.class, defaultInstance);
    }

    private String keyData_ = "";

    private RemoteConfiguration() {
    }

    public String getKeyData() {
        return keyData_;
    }

    private void setKeyData(String value) {
        keyData_ = java.util.Objects.requireNonNull(value);
    }

    public static RemoteConfiguration parseFrom(java.io.InputStream input) throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RemoteConfiguration getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder
            extends com.google.protobuf.GeneratedMessageLite.Builder<RemoteConfiguration, Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getKeyData() {
            return instance.getKeyData();
        }

        public Builder setKeyData(String value) {
            copyOnWrite();
            instance.setKeyData(value);
            return this;
        }
    }

    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfiguration();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                // Field table: proto3, one field, numbered 1 to 1, a UTF-8 checked string (0x208)
                // held in keyData_.
                java.lang.Object[] objects = new java.lang.Object[] {"keyData_"};
                java.lang.String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                com.google.protobuf.Parser<RemoteConfiguration> parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteConfiguration.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<RemoteConfiguration>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }
}
