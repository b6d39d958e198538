package orderformat

/**
 * Bound in the orders data module; no class of the tree asks for it yet.
 */
class OrderFormatter
