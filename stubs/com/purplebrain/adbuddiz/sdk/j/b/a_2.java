// Plain stand-in for an internal type of the AdBuddiz SDK (com.purplebrain.adbuddiz.sdk),
// written for this project. It is not the real SDK.
// A VAST document's top-level VAST node.
package com.purplebrain.adbuddiz.sdk.j.b;

import org.w3c.dom.Node;

public class a_2 {

    private final Node node;

    public a_2(Node node) {
        this.node = node;
    }

    /** The VAST node. */
    public Node a() {
        return node;
    }
}
