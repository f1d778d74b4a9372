/*
 * Pairs a writer with a reader for one KeepState field. DefaultComponent hands out the default
 * writer and reader. DelegateIOComponent returns the delegating pair, which saves and restores the
 * field's object as a nested MagicBox target.
 */
package osp.leobert.android.magicbox.io;

import osp.leobert.android.magicbox.io.readers.DefaultReader;
import osp.leobert.android.magicbox.io.writers.DefaultWriter;

public interface BoxIOComponent {
    BoxWriter getBoxWriter();

    BoxReader getBoxReader();

    class DelegateIOComponent implements BoxIOComponent {
        @Override
        public BoxWriter getBoxWriter() {
            return DelegateBoxWriter.getInstance();
        }

        @Override
        public BoxReader getBoxReader() {
            return DelegateBoxReader.getInstance();
        }
    }

    class DefaultComponent implements BoxIOComponent {
        @Override
        public BoxWriter getBoxWriter() {
            return DefaultWriter.getInstance();
        }

        @Override
        public BoxReader getBoxReader() {
            return DefaultReader.getInstance();
        }
    }
}
