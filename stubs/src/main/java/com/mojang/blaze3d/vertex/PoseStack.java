// Stand-in for Mojang's PoseStack: a stack of JOML pose matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f()));
    }

    /** One entry of the stack. */
    public record Pose(Matrix4f pose) {
        public Matrix4f m_252922_() {
            return pose;
        }
    }

    /** pushPose */
    public void m_85836_() {
        poses.push(new Pose(new Matrix4f(m_85850_().pose())));
    }

    /** popPose */
    public void m_85849_() {
        poses.pop();
    }

    /** last */
    public Pose m_85850_() {
        return poses.peek();
    }

    /** translate */
    public void m_252880_(float x, float y, float z) {
        m_85850_().pose().translate(x, y, z);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        // Only the pose matrix is scaled here; Minecraft's PoseStack also updates each entry's
        // normal matrix.
        m_85850_().pose().scale(x, y, z);
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        m_85850_().pose().rotate(rotation);
    }
}
