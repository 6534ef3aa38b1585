// Stand-in for the game engine's tiled-map loader: parses the .tmx file into a q0.b_2.
package loaders;

import androidx.browser.customtabs.a_2;
import assets.AssetLoader;
import com.badlogic.gdx.backends.android.c_2;
import maps.TiledMapData;

import java.io.InputStream;

public class ResourceLoader extends AssetLoader {
    public ResourceLoader(a_2 resolver, int kind) {
        super(resolver);
    }

    /**
     * params is ignored; the engine's loader reads options such as flipY there.
     */
    @Override
    public Object load(h0.f_2 manager, String path, Object params) {
        c_2 file = resolve(path);
        try (InputStream in = file.read()) {
            return new q0.b_2(TiledMapData.parse(in));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Error loading tiled map: " + path, e);
        }
    }
}
