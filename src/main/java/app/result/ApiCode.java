/*
 * Holds one integer result code parsed from JSON, compared and hashed by that code alone.
 */
package app.result;

import com.google.gson.annotations.SerializedName;

public final class ApiCode {

    /**
     * Gson accepts either the "code" or the "return_code" key and sets this final field
     * reflectively after the no-arg constructor has set it to 0.
     */
    @SerializedName(alternate = "return_code", value = "code")
    private final int code;

    public ApiCode() {
        this.code = 0;
    }

    public final int getCode() {
        return this.code;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ApiCode) && this.code == ((ApiCode)other).code;
    }

    public final int hashCode() {
        return this.code;
    }

    public final String toString() {
        return "ApiCode(code=" + this.code + ")";
    }

}
