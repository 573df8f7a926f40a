/*
 * Draws one 2D texture as a quad with OpenGL ES 2.0, letterboxed to keep the video's aspect ratio.
 * adjustVertices rewrites vertexBuffer from videoWidth/videoHeight and viewWidth/viewHeight. draw
 * binds the default framebuffer and feeds vertexBuffer and texCoordBuffer to the program through
 * the stored attribute and uniform handles. adjustVertices has to run after the sizes change and
 * before draw, or the quad keeps the old proportions.
 */
package app.slideshow.ui;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class TextureRenderer {
    public static final float[] VERTEX_COORDS;
    public static final float[] TEXTURE_COORDS;

    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public int program;
    public int positionHandle;
    public int texCoordHandle;
    public int textureUniform;
    public int videoWidth;
    public int videoHeight;
    public int viewWidth;
    public int viewHeight;

    public final void adjustVertices() {
        if (this.vertexBuffer != null) {
            float videoRatio = (float) this.videoWidth / (float) this.videoHeight;
            float viewRatio = (float) this.viewWidth / (float) this.viewHeight;
            // Example: a 1920x1080 video (1.778) in a 1080x1920 view (0.5625) gives a ratio of
            // 0.316. That takes the else branch: full width, with y running from -0.316 to 0.316.
            // Swapping the two sizes gives 3.16, so x spans -0.316 to 0.316 at full height.
            float ratio = viewRatio / videoRatio;
            float left, right, bottom, top;
            if (ratio > 1) {
                left = -1f / ratio;
                right = 1f / ratio;
                bottom = -1f;
                top = 1f;
            } else {
                left = -1f;
                right = 1f;
                bottom = -ratio;
                top = ratio;
            }
            // The vertex order is bottom-left, bottom-right, top-left, top-right, matching
            // VERTEX_COORDS and the 4-vertex triangle strip in draw. position(0) rewinds the
            // buffer so draw reads it from the start.
            float[] coords2 = {left, bottom, right, bottom, left, top, right, top};
            ((Buffer) this.vertexBuffer.put(coords2)).position(0);
        }
    }


    /**
     * Needs program, positionHandle, texCoordHandle, textureUniform and both buffers set
     * beforehand. Binding framebuffer 0 sends the output to the window surface, and the texture is
     * sampled from unit 0.
     */
    public void draw(int textureId) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glUseProgram(this.program);
        app.util.SharedHelpers.checkGlError("glUseProgram");
        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
        app.util.SharedHelpers.checkGlError("glViewport");
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glVertexAttribPointer(this.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordHandle);
        GLES20.glVertexAttribPointer(this.positionHandle, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionHandle);
        app.util.SharedHelpers.checkGlError("vertex attribute setup");
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        app.util.SharedHelpers.checkGlError("glActiveTexture");
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        app.util.SharedHelpers.checkGlError("glBindTexture");
        GLES20.glUniform1i(this.textureUniform, 0);
        // Clearing to opaque black fills the bars left outside the letterboxed quad.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    static {
        VERTEX_COORDS = new float[]{
                -1.0F, -1.0F,
                1.0F, -1.0F,
                -1.0F, 1.0F,
                1.0F, 1.0F};
        // t is 1 at the bottom vertices and 0 at the top ones, so the texture's first row is drawn
        // at the top of the quad.
        TEXTURE_COORDS = new float[]{
                0.0F, 1.0F,
                1.0F, 1.0F,
                0.0F, 0.0F,
                1.0F, 0.0F};
    }
}
