package com.sellalin.seucom.view;

public final class ResourceIds {
}
