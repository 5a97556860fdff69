/*
 * Value object pairing a network type with a mobile subtype, either of which may be null. Equality
 * and hashing are built from both fields, with null treated as a value of its own. toString prints
 * both fields in braces.
 */
package unnamed;

public final class NetworkConnectionInfo extends ConnectionInfoBase {
   public final ConnectionMobileSubtype mobileSubtype;
   public final ConnectionNetworkType networkType;

   public NetworkConnectionInfo(ConnectionNetworkType networkType, ConnectionMobileSubtype mobileSubtype) {
      this.networkType = networkType;
      this.mobileSubtype = mobileSubtype;
   }

   @Override
   public final boolean equals(Object other) {
      // Set to false only after a field mismatch; an object that is not a ConnectionInfoBase skips
      // the checks and returns false.
      boolean result = true;
      if (other == this) {
         return true;
      } else {
         if (other instanceof ConnectionInfoBase) {
            ConnectionInfoBase info = (ConnectionInfoBase)other;
            ConnectionNetworkType type = this.networkType;
            // A null type equals only a null type, and a non-null type is compared with equals;
            // the subtype follows the same rule below.
            if (type == null) {
               if (((NetworkConnectionInfo)info).networkType != null) {
                  return false;
               }
            } else if (!type.equals(((NetworkConnectionInfo)info).networkType)) {
               return false;
            }

            ConnectionMobileSubtype subtype = this.mobileSubtype;
            if (subtype == null) {
               if (((NetworkConnectionInfo)info).mobileSubtype == null) {
                  return result;
               }
            } else if (subtype.equals(((NetworkConnectionInfo)info).mobileSubtype)) {
               return result;
            }

            result = false;
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      ConnectionNetworkType type = this.networkType;
      int subtypeHash = 0;
      int hash;
      if (type == null) {
         hash = 0;
      } else {
         hash = type.hashCode();
      }

      // With both fields null, (0 ^ 1000003) * 1000003 overflows int to -721379959, and XOR with 0
      // leaves that as the result.
      hash = (hash ^ 1000003) * 1000003;
      ConnectionMobileSubtype subtype = this.mobileSubtype;
      if (subtype != null) {
         subtypeHash = subtype.hashCode();
      }

      return hash ^ subtypeHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("NetworkConnectionInfo{networkType=");
      builder.append(this.networkType);
      builder.append(", mobileSubtype=");
      builder.append(this.mobileSubtype);
      builder.append("}");
      return builder.toString();
   }
}
