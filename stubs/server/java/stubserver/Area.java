package stubserver;

import java.util.function.Function;

/** One group of endpoints: registers its routes and reads the State. */
abstract class Area {
    final StubServer srv;
    final State s;

    Area(StubServer srv) {
        this.srv = srv;
        this.s = srv.state();
    }

    abstract void routes();

    void on(String key, Function<StubServer.Req, Object> f) {
        srv.routes.put(key, f);
    }

    /** The user the request names under key, else the caller of the token header. */
    State.User user(StubServer.Req r, String key) {
        State.User u = s.user(r.i(key, -1));
        return u != null ? u : s.userByToken(r.token);
    }
}
