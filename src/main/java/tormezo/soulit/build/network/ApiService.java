package tormezo.soulit.build.network;

import b.b.f;
import b.b.l;
import b.b.o;
import b.b.r;
import b.b.x;

import com.google.a.g;
import com.google.a.m;

import java.util.Map;

import okhttp3.ab;

/**
 * Both methods take their target as a String, and uploadFile also takes a String-keyed map.
 */
public interface ApiService {
    @l
    @o
    b.b<m> uploadFile(@x String url, @r Map<String, ab> parts);

    @f
    b.b<g> getJson(@x String url);
}
