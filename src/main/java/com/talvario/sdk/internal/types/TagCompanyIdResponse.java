package com.talvario.sdk.internal.types;

public class TagCompanyIdResponse {
    public short tagCompanyId;
}
