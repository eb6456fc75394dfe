package member

/**
 * The user's membership: [value] is the member-info type kept in UserZalsaRexKV (5 privilege,
 * 3 video member), [typeName] the code UserZalsaRexKV.getMemberType reports for it.
 */
enum class MemberType(val value: Int, val typeName: String) {
    PREMIUM_MEMBER(5, "2"),
    MEMBER(3, "1"),
    NO_MEMBER(0, "0"),
}
