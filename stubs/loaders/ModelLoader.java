// Stand-in for the game engine's Wavefront .obj model loader: reads the "v x y z" vertex lines
// into an o0.g model (the one model class of every name).
package loaders;

import java.util.ArrayList;
import java.util.List;

import assets.AssetLoader;

public class ModelLoader extends AssetLoader {
    public ModelLoader(androidx.browser.customtabs.a_2 resolver, int kind) {
        super(resolver);
    }

    @Override
    public o0.g load(h0.f_2 manager, String path, Object params) {
        List<Float> values = new ArrayList<>();
        for (String line : resolve(path).readString().split("\n")) {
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
