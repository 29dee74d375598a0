// Part of the backend stand-in: a failed request. It becomes a JSON:API error document (or, on the
// upload and viewer-count hosts, the plain {meta, error} body those clients read) with its HTTP
// status. type 1 is the error type the app raises to the user.
package backend;

final class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    final int status;
    final String code;
    final String title;
    final String detail;
    final int type;
    final Object meta;

    ApiError(int status, String code, String title, String detail) {
        this(status, code, title, detail, 1, null);
    }

    ApiError(int status, String code, String title, String detail, int type, Object meta) {
        super(status + " " + code + ": " + detail);
        this.status = status;
        this.code = code;
        this.title = title;
        this.detail = detail;
        this.type = type;
        this.meta = meta;
    }

    static ApiError notFound(String what, long id) {
        return new ApiError(404, "not_found", "Not found", "No " + singular(what) + " with id " + id + ".");
    }

    static ApiError notFound(String detail) {
        return new ApiError(404, "not_found", "Not found", detail);
    }

    static ApiError unauthorized(String code, String detail) {
        return new ApiError(401, code, "Unauthorized", detail);
    }

    static ApiError forbidden(String code, String detail) {
        return new ApiError(403, code, "Forbidden", detail);
    }

    static ApiError invalid(String code, String detail) {
        return new ApiError(422, code, "Unprocessable", detail);
    }

    private static String singular(String table) {
        String name = table.endsWith("s") ? table.substring(0, table.length() - 1) : table;
        return name.replace('_', ' ');
    }
}
