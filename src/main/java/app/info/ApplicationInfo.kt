/*
 * Data holder for an application record with a nested program description; every property is
 * nullable and defaults to an empty value.
 */
package app.info

data class ApplicationInfo(
    var apId: String? = "",
    var getuId: String? = "",
    var programInfo: ProgramInfo? = ProgramInfo(),
    var skills: List<Any>? = emptyList()
) {
    data class ProgramInfo(
        var id: String? = "",
        var name: String? = "",
        var nodeType: String? = "",
        var profilePic: String? = "",
        var statusMessage: String? = "",
        var subNodeId: String? = "",
        var subNodeName: String? = ""
    )
}
