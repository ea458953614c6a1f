/*
 * Reads text files into a StringBuilder and writes strings to files. writeFile first calls
 * makeDirs, which uses getFolderName to cut the path at its last separator and creates that
 * folder; I/O errors in either direction are rethrown as RuntimeException.
 */
package com.garvarel.library.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class SDUtils {

    /**
     * 读取某文件
     *
     * @param path        文件路径
     * @param charsetName 字符集
     * @return 文件内容，不是文件时返回 null
     */
    public static StringBuilder readFile(String path, String charsetName) {
        File file = new File(path);
        StringBuilder fileContent = new StringBuilder("");
        // A directory or missing path yields null, not an empty builder.
        if (!file.isFile()) {
            return null;
        }
        BufferedReader reader = null;
        try {
            InputStreamReader is = new InputStreamReader(new FileInputStream(file), charsetName);
            reader = new BufferedReader(is);
            String line;
            while ((line = reader.readLine()) != null) {
                // A separator is added only once the builder holds text, so leading empty lines
                // vanish: lines "" then "abc" give "abc". The last line break is dropped too,
                // since readLine strips it.
                if (!fileContent.toString().equals("")) {
                    fileContent.append(System.getProperty("line.separator"));
                }
                fileContent.append(line);
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }
        return fileContent;
    }

    /**
     * 写文件
     *
     * @param filePathAndName 文件绝对路径与名字
     * @param fileContent     需要写入的文件内容
     * @return 写入结果，true 则表示成功
     */
    public static boolean writeFile(String filePathAndName, String fileContent) {
        return writeFile(filePathAndName, fileContent, false);
    }

    public static boolean writeFile(String filePathAndName, String fileContent, boolean isContinueWrite) {
        // Null or empty content returns false before any folder is made.
        if (TextUtils.isEmpty(fileContent)) {
            return false;
        }
        FileWriter fw = null;
        try {
            // Its result is ignored; if the folder cannot be made, opening the FileWriter throws
            // and that becomes a RuntimeException. With isContinueWrite true the text is appended,
            // otherwise the file is truncated.
            makeDirs(filePathAndName);
            fw = new FileWriter(filePathAndName, isContinueWrite);
            fw.write(fileContent);
            fw.close();
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }
        return true;
    }

    /**
     * 创建文件夹目录
     *
     * @param filePath 文件
     * @return 是否创建成功
     */
    public static boolean makeDirs(String filePath) {
        String folderName = getFolderName(filePath);
        // A path without a separator, such as "a.txt", gives "" and returns false.
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }
        File folder = new File(folderName);
        return (folder.exists() && folder.isDirectory()) ? true : folder.mkdirs();
    }

    public static String getFolderName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        // Example: "/sdcard/x/a.txt" gives "/sdcard/x"; "/a.txt" has the separator at index 0 and
        // gives "".
        int filePos = filePath.lastIndexOf(File.separator);
        return (filePos == -1) ? "" : filePath.substring(0, filePos);
    }
}
