/*
 * In-app web result carrying one post id. Two results are equal exactly when their ids match, and
 * the hash is taken from that id alone.
 */
package com.mimeza.fromm.domain.inappweb.usecases;

public final class PostSuccess implements InAppWebResult {
    public final long postId;

    public PostSuccess(long postId) {
        this.postId = postId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PostSuccess)) return false;

        PostSuccess that = (PostSuccess) other;
        return postId == that.postId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the id's high and low 32 bits, so an id of 5 hashes to 5.
        return Long.hashCode(postId);
    }

    @Override
    public String toString() {
        return "Success(postId=" + postId + ")";
    }
}
