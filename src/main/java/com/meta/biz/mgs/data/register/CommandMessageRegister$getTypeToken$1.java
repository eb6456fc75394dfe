/*
 * Gson TypeToken subclass capturing Object as its type argument, with no members.
 */
package com.meta.biz.mgs.data.register;

import com.google.gson.reflect.TypeToken;

public final class CommandMessageRegister$getTypeToken$1 extends TypeToken<Object> {
}
