/*
 * Immutable pair holding a ByteBuffer and a Long under generic types, with equality and hashing
 * based on both components.
 */
package pair;

import java.nio.ByteBuffer;

public final class Pair2<A, B> {

  public final A first;

  public final B second;

  /**
   * The casts are unchecked, so a type argument other than ByteBuffer or Long only fails, with
   * ClassCastException, where first or second is used as A or B.
   */
  @SuppressWarnings("unchecked")
  public Pair2(ByteBuffer buffer, Long longValue) {
    this.first = (A) buffer;
    this.second = (B) longValue;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (Pair2.class != obj.getClass()) {
      return false;
    }
    Pair2 other = (Pair2) obj;
    if (this.first == null) {
      if (other.first != null) {
        return false;
      }
    } else if (!this.first.equals(other.first)) {
      return false;
    }
    if (this.second == null) {
      if (other.second != null) {
        return false;
      }
    } else if (!this.second.equals(other.second)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Uses the usual 31-multiplier combination; with both fields null the result is 31 * (31 * 1 +
    // 0) + 0 = 961.
    int prime = 31;
    int result = 1;
    result = prime * result + ((this.first == null) ? 0 : this.first.hashCode());
    result = prime * result + ((this.second == null) ? 0 : this.second.hashCode());
    return result;
  }
}
