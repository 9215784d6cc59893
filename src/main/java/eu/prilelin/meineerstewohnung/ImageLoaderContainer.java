/*
 * Bundles a Camera and its image paths as the single argument that ImageLoader expects.
 */
package eu.prilelin.meineerstewohnung;

import java.util.List;

public class ImageLoaderContainer {
    public Camera camera;
    public List<String> documentImagePaths;
    public ImageLoaderContainer(Camera camera, List<String> documentImagePaths)
    {
        this.camera = camera;
        this.documentImagePaths = documentImagePaths;
    }
}
