// Stand-in host: a named render pipeline; the stand-in renderer only records its name.
package com.mojang.renderpearl.api.pipeline;

public record RenderPipeline(String name) {}
