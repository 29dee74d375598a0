// Part of the backend stand-in: maps a method and path to its route. Patterns are the services'
// paths ("v1/events/{event_id}/components/{component_id}"); a {param} takes only a numeric
// segment (every id in the services is a number), and when several patterns fit, the one with
// the most literal segments wins ("v1/events/search" over "v1/events/{event_id}").
package backend;

import java.util.ArrayList;
import java.util.List;

final class Router {

    interface Handler {
        Response handle(Request request);
    }

    enum Access {
        /** No sign-in needed. */
        OPEN,
        /** The Authorization token must name a known user, else 401. */
        USER
    }

    static final class Route {
        final String method;
        final String[] segments;
        final Access access;
        final Handler handler;

        Route(String method, String pattern, Access access, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.access = access;
            this.handler = handler;
        }

        /** The number of literal segments when the path fits, else -1; fills params on a fit. */
        int match(String[] path, Request request) {
            if (path.length != segments.length) {
                return -1;
            }
            int literals = 0;
            for (int i = 0; i < path.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{")) {
                    if (!path[i].matches("-?\\d+")) {
                        return -1;
                    }
                } else if (segment.equals(path[i])) {
                    literals++;
                } else {
                    return -1;
                }
            }
            if (request != null) {
                for (int i = 0; i < path.length; i++) {
                    if (segments[i].startsWith("{")) {
                        request.params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                    }
                }
            }
            return literals;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    void add(String method, String pattern, Access access, Handler handler) {
        routes.add(new Route(method, pattern, access, handler));
    }

    /** The best route for the request, binding its path parameters; 404 or 405 when none fits. */
    Route route(Request request) {
        String[] path = request.path.split("/");
        Route best = null;
        int bestLiterals = -1;
        boolean pathKnown = false;
        for (Route route : routes) {
            int literals = route.match(path, null);
            if (literals < 0) {
                continue;
            }
            pathKnown = true;
            if (route.method.equals(request.method) && literals > bestLiterals) {
                best = route;
                bestLiterals = literals;
            }
        }
        if (best == null) {
            if (pathKnown) {
                throw new ApiError(405, "method_not_allowed", "Method not allowed",
                        request.method + " is not served for " + request.path + ".");
            }
            throw ApiError.notFound("No endpoint " + request.method + " " + request.path + ".");
        }
        best.match(path, request);
        return best;
    }
}
