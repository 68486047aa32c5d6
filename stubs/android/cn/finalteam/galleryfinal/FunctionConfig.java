/* Stand-in for GalleryFinal's picking options (GalleryFinal is not served by any registry here). */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    final int maxSize;

    private FunctionConfig(Builder builder) {
        this.maxSize = builder.maxSize;
    }

    public static class Builder {
        private int maxSize = 1;

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** The stand-in does not crop. */
        public Builder setCropSquare(boolean cropSquare) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
