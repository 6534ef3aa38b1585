// Stand-in for the game engine's Wavefront .obj model loader: reads the "v x y z" vertex lines
// into an o0.g model (the one model class of every name).
package loaders;

import java.util.ArrayList;
import java.util.List;

public class ModelLoader {
    private final androidx.browser.customtabs.a_2 resolver;
    public final int kind;

    public ModelLoader(androidx.browser.customtabs.a_2 resolver, int kind) {
        this.resolver = resolver;
        this.kind = kind;
    }

    public o0.g load(String path) {
        List<Float> values = new ArrayList<>();
        for (String line : resolver.resolve(path).readString().split("\n")) {
            String[] tokens = line.trim().split("\\s+");
            if (tokens.length >= 4 && tokens[0].equals("v")) {
                for (int i = 1; i <= 3; i++) {
                    values.add(Float.parseFloat(tokens[i]));
                }
            }
        }
        float[] vertices = new float[values.size()];
        for (int i = 0; i < vertices.length; i++) {
            vertices[i] = values.get(i);
        }
        return new o0.g(vertices);
    }
}
