// Stand-in for the game engine's 4x4 matrix (column-major, as OpenGL): projections, scales,
// translations, rotations and products for the batches and cameras.
package com.badlogic.gdx.math;

import math.Vector3;

/**
 * Keeps the 16 values in val column-major; each method overwrites val in place and returns this,
 * so calls chain.
 */
public class Matrix4 {
    public final float[] val = new float[16];

    public Matrix4() {
        idt();
    }

    public Matrix4 idt() {
        java.util.Arrays.fill(val, 0f);
        val[0] = val[5] = val[10] = val[15] = 1f;
        return this;
    }

    public Matrix4 set(Matrix4 other) {
        System.arraycopy(other.val, 0, val, 0, 16);
        return this;
    }

    /** Sets this to a translation by (x, y, z). */
    public Matrix4 set(float x, float y, float z) {
        idt();
        val[12] = x;
        val[13] = y;
        val[14] = z;
        return this;
    }

    public Matrix4 setToOrtho(float left, float right, float bottom, float top, float near, float far) {
        idt();
        val[0] = 2f / (right - left);
        val[5] = 2f / (top - bottom);
        val[10] = -2f / (far - near);
        val[12] = -(right + left) / (right - left);
        val[13] = -(top + bottom) / (top - bottom);
        val[14] = -(far + near) / (far - near);
        return this;
    }

    /** Sets this to a 2D orthographic projection of the area x..x+width by y..y+height. */
    public Matrix4 g(float x, float y, float width, float height) {
        return setToOrtho(x, x + width, y, y + height, 0f, 1f);
    }

    public Matrix4 setToPerspective(float near, float far, float fovY, float aspect) {
        java.util.Arrays.fill(val, 0f);
        float f = (float) (1.0 / Math.tan(Math.toRadians(fovY) / 2.0));
        val[0] = f / aspect;
        val[5] = f;
        val[10] = (far + near) / (near - far);
        val[11] = -1f;
        val[14] = 2f * far * near / (near - far);
        return this;
    }

    /** Sets this to a view matrix at position looking along direction with the given up. */
    public Matrix4 setToLookAt(Vector3 position, Vector3 direction, Vector3 up) {
        // libGDX's three-argument setToLookAt takes a target point and looks from position toward
        // it, while this stub reads the second argument as a direction instead.
        Vector3 f = new Vector3(direction).nor();
        Vector3 s = new Vector3(f).crs(up).nor();
        Vector3 u = new Vector3(s).crs(f).nor();
        idt();
        val[0] = s.x;
        val[4] = s.y;
        val[8] = s.z;
        val[1] = u.x;
        val[5] = u.y;
        val[9] = u.z;
        val[2] = -f.x;
        val[6] = -f.y;
        val[10] = -f.z;
        val[12] = -s.dot(position);
        val[13] = -u.dot(position);
        val[14] = f.dot(position);
        return this;
    }

    /** Post-multiplies this by a scale. */
    public Matrix4 c(float scaleX, float scaleY, float scaleZ) {
        for (int row = 0; row < 4; row++) {
            val[row] *= scaleX;
            val[4 + row] *= scaleY;
            val[8 + row] *= scaleZ;
        }
        return this;
    }

    /** Post-multiplies this by a rotation of degrees about the axis. */
    public Matrix4 rotate(float axisX, float axisY, float axisZ, float degrees) {
        Vector3 a = new Vector3(axisX, axisY, axisZ).nor();
        double r = Math.toRadians(degrees);
        float c = (float) Math.cos(r), s = (float) Math.sin(r), t = 1f - c;
        Matrix4 m = new Matrix4();
        m.val[0] = t * a.x * a.x + c;
        m.val[1] = t * a.x * a.y + s * a.z;
        m.val[2] = t * a.x * a.z - s * a.y;
        m.val[4] = t * a.x * a.y - s * a.z;
        m.val[5] = t * a.y * a.y + c;
        m.val[6] = t * a.y * a.z + s * a.x;
        m.val[8] = t * a.x * a.z + s * a.y;
        m.val[9] = t * a.y * a.z - s * a.x;
        m.val[10] = t * a.z * a.z + c;
        return mul(m);
    }

    /** this = this * other. */
    public Matrix4 mul(Matrix4 other) {
        float[] r = new float[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0f;
                for (int k = 0; k < 4; k++) {
                    sum += val[k * 4 + row] * other.val[col * 4 + k];
                }
                r[col * 4 + row] = sum;
            }
        }
        System.arraycopy(r, 0, val, 0, 16);
        return this;
    }

    /** Inverts this; a singular matrix throws. */
    public Matrix4 inv() {
        double[][] a = new double[4][8];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                a[row][col] = val[col * 4 + row];
            }
            a[row][4 + row] = 1.0;
        }
        for (int col = 0; col < 4; col++) {
            int pivot = col;
            for (int row = col + 1; row < 4; row++) {
                if (Math.abs(a[row][col]) > Math.abs(a[pivot][col])) {
                    pivot = row;
                }
            }
            // This stub throws a plain RuntimeException once the best pivot falls below 1e-12,
            // whereas libGDX throws its GdxRuntimeException only for a determinant of exactly
            // zero.
            if (Math.abs(a[pivot][col]) < 1e-12) {
                throw new RuntimeException("non-invertible matrix");
            }
            double[] swap = a[col];
            a[col] = a[pivot];
            a[pivot] = swap;
            double p = a[col][col];
            for (int k = 0; k < 8; k++) {
                a[col][k] /= p;
            }
            for (int row = 0; row < 4; row++) {
                if (row != col && a[row][col] != 0.0) {
                    double f = a[row][col];
                    for (int k = 0; k < 8; k++) {
                        a[row][k] -= f * a[col][k];
                    }
                }
            }
        }
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                val[col * 4 + row] = (float) a[row][4 + col];
            }
        }
        return this;
    }
}
