package traversal;

/**
 * The interface BaseConstraintLayout declares; it has no members.
 */
public interface LoadException {
}
